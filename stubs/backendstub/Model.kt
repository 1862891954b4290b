// Stand-in for the app's backend: the records it keeps in memory.
package backendstub

class Stn(val name: String, val time: String, val lat: Double, val lng: Double)

class DivRoute(
    val routeId: String, val ownerId: String, var emptySeats: Int, var startTime: String, var endTime: String,
    var startStnName: String, var endStnName: String, var routeType: Int, var isDelegate: Int,
    var remarks: String, var stations: List<Stn>,
)

class DivTrip(
    val tripId: String, val driverId: String, val startDate: String, val startTime: String, val endTime: String,
    val emptySeats: Int, val startStnName: String, val endStnName: String, val remarks: String,
    val stations: List<Stn>,
) {
    var cancelled = false
    var isNoticed = "0"
    var position: Pair<Double, Double>? = null
}

class PassRouteRec(
    val routeId: String, val ownerId: String, var startTime: String, var startName: String,
    var startLat: String, var startLng: String, var endTime: String, var endName: String,
    var endLat: String, var endLng: String, var isInvite: Int,
) {
    val sLat get() = startLat.toDouble()
    val sLng get() = startLng.toDouble()
    val eLat get() = endLat.toDouble()
    val eLng get() = endLng.toDouble()
}

/** A passenger's application to ride a segment (start..end station) of a driver's trip. */
class Application(
    val id: String, val tripId: String, val passengerId: String, val start: Int, val end: Int,
    val bookSeat: Int, val offerPrice: Int,
) {
    var status = 0          // 0 pending, 1 accepted, 20 refused, 3 cancelled, 4 abandoned, 5 reapplied
    var feedback: String? = null
    var passNoticeId = ""
    var divNoticeId = ""
}

/** A booked seat: the passenger's trip. */
class Booking(
    val id: String, val tripId: String, val passengerId: String, val start: Int, val end: Int,
    val bookSeat: Int, val price: Int,
) {
    var cancelled = false
    var position: Pair<Double, Double>? = null
}

class Invitation(val tripId: String, val routeId: String, val passengerId: String)

/** A notice, with the field names of the app's Notification; @Transient fields stay on the server. */
class Notice(
    val notificationId: String,
    @Transient val toUserId: String,
    val notificationType: String,
    val senderUserId: String,
    val senderTelephone: String?,
    val notificationTitle: String,
    var notificationInfo: String,
    val createTime: String,
) {
    var isRead = "0"
    var status = 0
    var feedback: String? = null
    var updateTime = createTime
    var startDate: String? = null
    var startStationName: String? = null
    var startStationTime: String? = null
    var endStationName: String? = null
    var endStationTime: String? = null
    var tripId: String? = null
    var stationToStationId: String? = null
    var tripStartDate: String? = null
    var tripStartTime: String? = null
    var tripStartName: String? = null
    var tripEndTime: String? = null
    var tripEndName: String? = null
    var licensePlate: String? = null
    var tomorrow: String? = null
    var isExpend = false
    @Transient var applicationId: String? = null
}

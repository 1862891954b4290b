/*
 * Holds one shared trip as the trip list calls return it: both stations with time and coordinates,
 * seats left, contact and vehicle details, and distances.
 */
package top.welvanex.pinpintongqin._pass._divTrip.retrofit

/**
 * Province, city and district may be null, while timestamp (creation time by default) and
 * isSelected are mutable.
 */
data class PassDivTrip(
    val tripId: String,
    val stationToStationId: String,
    val startDate: String,
    val startStationNum: Int,
    val startStationName: String,
    val startStationTime: String,
    val startStationLat: Double,
    val startStationLng: Double,
    val endStationNum: Int,
    val endStationName: String,
    val endStationTime: String,
    val endStationLat: Double,
    val endStationLng: Double,
    val remainderSeat: Int,
    val telephone: String,
    val licensePlate: String,
    val remarks: String,
    val startDistance: Int,
    val endDistance: Int,
    val province: String?,
    val city: String?,
    val district: String?,
    var timestamp: Long = System.currentTimeMillis(),
    var isSelected: Boolean = false
)

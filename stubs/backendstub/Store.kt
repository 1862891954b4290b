// Stand-in for the app's backend: the in-memory data and the work of every endpoint
// (login, profile, driver, passenger, notifications, address suggestions, live positions).
package backendstub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class User(val userId: String, val telephone: String, var userType: String, var regIdForPush: String) {
    var token: String = ""
    var licensePlate: String? = null
}

class Store(val server: BackendServer) {
    val handlers = HashMap<String, (Call) -> Reply>()
    private val random = SecureRandom()
    private var nextId = 1
    fun newId(): String = (nextId++).toString()
    fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    private fun today(): String = LocalDate.now().toString()

    val users = LinkedHashMap<String, User>()          // by userId
    private val codes = HashMap<String, String>()      // phone -> last code sent
    private val sends = HashMap<Pair<String, String>, Int>()   // (phone, day) -> codes sent
    private val divRoutes = LinkedHashMap<String, DivRoute>()
    private val trips = LinkedHashMap<String, DivTrip>()
    private val passRoutes = LinkedHashMap<String, PassRouteRec>()
    private val applications = LinkedHashMap<String, Application>()
    private val bookings = LinkedHashMap<String, Booking>()
    private val invitations = mutableListOf<Invitation>()
    private val notices = LinkedHashMap<String, Notice>()
    private val suggestions = HashMap<String, String>()   // keyword -> JSON list as the app sent it
    private val feedback = mutableListOf<Pair<String, String>>()

    fun authenticate(authorization: String?, userId: String?): User? {
        val token = authorization?.removePrefix("Bearer")?.trim().orEmpty()
        val user = users[userId ?: return null] ?: return null
        return user.takeIf { token.isNotEmpty() && it.token == token }
    }

    // ---------- answers ----------
    fun ok(data: Any? = null) = Reply(200, mapOf("message" to null, "data" to data))
    fun refuse(message: String, data: Any? = null) = Reply(200, mapOf("message" to message, "data" to data))
    /** A list answer: null data when empty (the app reads null as "nothing found"). */
    private fun list(items: List<Any>) = ok(items.ifEmpty { null })
    private fun <T> page(items: List<T>, page: Int): List<T> = items.drop((maxOf(page, 1) - 1) * PAGE_SIZE).take(PAGE_SIZE)
    private fun location(data: Any?) = Reply(200, mapOf("code" to 200, "message" to "OK", "data" to data))

    private fun on(path: String, handler: (Call) -> Reply) { handlers[path] = handler }

    // ---------- geometry ----------
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(lat2 - lat1); val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(a))
    }

    /** The bounding box of the map corners the app sends (Tencent LatLng: latitude/longitude). */
    private class Box(val minLat: Double, val maxLat: Double, val minLng: Double, val maxLng: Double) {
        fun contains(lat: Double, lng: Double) = lat in minLat..maxLat && lng in minLng..maxLng
    }
    private fun corners(c: Call): Box? {
        val arr = c.json?.get("mapCorners")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        val pts = arr.mapNotNull { e ->
            val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            val lat = (o.get("latitude") ?: o.get("lat"))?.asDouble ?: return@mapNotNull null
            val lng = (o.get("longitude") ?: o.get("lng"))?.asDouble ?: return@mapNotNull null
            lat to lng
        }
        if (pts.isEmpty()) return null
        return Box(pts.minOf { it.first }, pts.maxOf { it.first }, pts.minOf { it.second }, pts.maxOf { it.second })
    }

    /** The nearest station to (sLat,sLng) and a later one nearest to (eLat,eLng), both within NEAR metres. */
    private fun segment(trip: DivTrip, sLat: Double, sLng: Double, eLat: Double, eLng: Double): IntArray? {
        var best: IntArray? = null
        var bestSum = Double.MAX_VALUE
        val st = trip.stations
        for (i in 0 until st.size - 1) {
            val ds = distance(st[i].lat, st[i].lng, sLat, sLng)
            if (ds > NEAR) continue
            for (j in i + 1 until st.size) {
                val de = distance(st[j].lat, st[j].lng, eLat, eLng)
                if (de <= NEAR && ds + de < bestSum) { bestSum = ds + de; best = intArrayOf(i, j, ds.roundToInt(), de.roundToInt()) }
            }
        }
        return best
    }

    // ---------- state helpers ----------
    private fun hm(time: String) = if (time.length >= 8) time.dropLast(3) else time
    private fun plate(userId: String) = users[userId]?.licensePlate.orEmpty()
    private fun phone(userId: String) = users[userId]?.telephone.orEmpty()
    private fun upcoming(t: DivTrip) = !t.cancelled && t.startDate >= today()
    private fun activeBookings(tripId: String) = bookings.values.filter { it.tripId == tripId && !it.cancelled }
    private fun remainingSeats(t: DivTrip) = t.emptySeats - activeBookings(t.tripId).sumOf { it.bookSeat }
    private fun myTrip(c: Call): DivTrip? = trips[c.str("tripId")]?.takeIf { it.driverId == c.me.userId }

    private fun stations(list: JsonArray?): List<Stn> = list?.map { e ->
        val o = e.asJsonObject
        Stn(o.get("stnName")?.asString.orEmpty(), o.get("stnTime")?.asString.orEmpty(),
            o.get("stnLat")?.asString?.toDoubleOrNull() ?: 0.0, o.get("stnLng")?.asString?.toDoubleOrNull() ?: 0.0)
    } ?: emptyList()

    private fun stnJson(stations: List<Stn>) = stations.mapIndexed { i, s ->
        mapOf("stnName" to s.name, "stnTime" to hm(s.time), "stnLat" to s.lat.toString(), "stnLng" to s.lng.toString(),
            "isStart" to (i == 0), "isEnd" to (i == stations.size - 1), "alpha" to 1.0f)
    }

    private fun tripJson(t: DivTrip): Map<String, Any?> {
        val booked = activeBookings(t.tripId)
        return mapOf("tripId" to t.tripId, "startDate" to t.startDate, "emptySeats" to t.emptySeats,
            "passenger" to booked.sumOf { it.bookSeat }, "remarks" to t.remarks, "offerPrice" to booked.sumOf { it.price },
            "isNoticed" to t.isNoticed, "tripStatus" to if (t.cancelled) 2 else if (upcoming(t)) 0 else 1,
            "stnList" to stnJson(t.stations))
    }

    private fun passDivTrip(t: DivTrip, s: Int, e: Int, ds: Int, de: Int): Map<String, Any?> {
        val a = t.stations[s]; val b = t.stations[e]
        val d = Districts.of(t.stations.first().lat, t.stations.first().lng)
        return mapOf("tripId" to t.tripId, "stationToStationId" to "${t.tripId}_$s-$e", "startDate" to t.startDate,
            "startStationNum" to s, "startStationName" to a.name, "startStationTime" to hm(a.time),
            "startStationLat" to a.lat, "startStationLng" to a.lng,
            "endStationNum" to e, "endStationName" to b.name, "endStationTime" to hm(b.time),
            "endStationLat" to b.lat, "endStationLng" to b.lng,
            "remainderSeat" to remainingSeats(t), "telephone" to phone(t.driverId), "licensePlate" to plate(t.driverId),
            "remarks" to t.remarks, "startDistance" to ds, "endDistance" to de,
            "province" to d.province, "city" to d.city, "district" to d.name,
            "timestamp" to System.currentTimeMillis(), "isSelected" to false)
    }

    private fun passRouteJson(r: PassRouteRec) = mapOf("routeId" to r.routeId, "startTime" to r.startTime,
        "startName" to r.startName, "startLat" to r.startLat, "startLng" to r.startLng, "endTime" to r.endTime,
        "endName" to r.endName, "endLat" to r.endLat, "endLng" to r.endLng, "isInvite" to r.isInvite)

    private fun routeForDistrict(r: PassRouteRec) = mapOf("routeId" to r.routeId, "startTime" to r.startTime,
        "startName" to r.startName, "startLat" to r.sLat, "startLng" to r.sLng, "endTime" to r.endTime,
        "endName" to r.endName, "endLat" to r.eLat, "endLng" to r.eLng, "telephone" to phone(r.ownerId),
        "isSelected" to false)

    private fun bookingJson(b: Booking): Map<String, Any?> {
        val t = trips.getValue(b.tripId); val a = t.stations[b.start]; val e = t.stations[b.end]
        return mapOf("tripId" to b.id, "startDate" to t.startDate, "bookSeat" to b.bookSeat, "price" to b.price,
            "startStationName" to a.name, "startStationTime" to hm(a.time), "startStationLat" to a.lat.toString(),
            "startStationLng" to a.lng.toString(), "endStationName" to e.name, "endStationTime" to hm(e.time),
            "endStationLat" to e.lat.toString(), "endStationLng" to e.lng.toString(),
            "divTelephone" to phone(t.driverId), "licensePlate" to plate(t.driverId), "divTripId" to t.tripId,
            "status" to if (b.cancelled) "3" else if (t.cancelled) "2" else "1", "remarks" to t.remarks)
    }

    // ---------- notices ----------
    private fun notify(to: String, type: String, sender: String, title: String, info: String,
                       fill: Notice.() -> Unit = {}): Notice {
        val n = Notice(newId(), to, type, sender, if (sender == "0") null else phone(sender), title, info, now())
        n.fill()
        notices[n.notificationId] = n
        return n
    }

    /** The trip and segment fields the notice composables read. */
    private fun Notice.about(t: DivTrip, s: Int, e: Int) {
        val a = t.stations[s]; val b = t.stations[e]
        startDate = t.startDate; startStationName = a.name; startStationTime = hm(a.time)
        endStationName = b.name; endStationTime = hm(b.time)
        tripId = t.tripId; stationToStationId = "${t.tripId}_$s-$e"
        tripStartDate = t.startDate; tripStartTime = hm(t.stations.first().time); tripStartName = t.stations.first().name
        tripEndTime = hm(t.stations.last().time); tripEndName = t.stations.last().name
        licensePlate = plate(t.driverId); tomorrow = t.startDate
    }

    private fun statusChange(app: Application, status: Int, feedbackText: String?): Map<String, Any?> {
        app.status = status
        app.feedback = feedbackText
        val time = now()
        listOf(app.passNoticeId, app.divNoticeId).mapNotNull { notices[it] }.forEach {
            it.status = status; it.feedback = feedbackText; it.updateTime = time
        }
        return mapOf("status" to status, "feedback" to feedbackText, "updateTime" to time)
    }

    /** The refusal, or null when the application was made. */
    private fun apply(passenger: User, t: DivTrip, s: Int, e: Int, seats: Int, price: Int): String? {
        if (t.cancelled || !upcoming(t)) return "车主行程已不存在"
        if (t.driverId == passenger.userId) return "不能申请自己的行程"
        if (seats < 1 || seats > remainingSeats(t)) return "剩余座位不足"
        if (applications.values.any { it.tripId == t.tripId && it.passengerId == passenger.userId && it.status in setOf(0, 1) })
            return "已申请过该行程"
        val app = Application(newId(), t.tripId, passenger.userId, s, e, seats, price)
        applications[app.id] = app
        val info = "$seats@${price}元"
        app.passNoticeId = notify(passenger.userId, "01", "0", "拼车申请已发送", info) { about(t, s, e); applicationId = app.id }.notificationId
        app.divNoticeId = notify(t.driverId, "51", passenger.userId, "乘客申请拼车", info) { about(t, s, e); applicationId = app.id }.notificationId
        return null
    }

    private fun appOfNotice(c: Call, ownerSide: String): Pair<Notice, Application>? {
        val n = notices[c.str("notificationId")]?.takeIf { it.toUserId == c.me.userId && it.notificationType == ownerSide } ?: return null
        val app = applications[n.applicationId] ?: return null
        return n to app
    }

    private fun cancelTrip(t: DivTrip) {
        t.cancelled = true
        val booked = activeBookings(t.tripId)
        booked.forEach { b ->
            notify(b.passengerId, "04", t.driverId, "车主取消了行程", "${b.bookSeat}@${b.price}元") { about(t, b.start, b.end) }
        }
        val info = if (booked.isEmpty()) "@" else "${booked.sumOf { it.bookSeat }}@${booked.sumOf { it.price }}元"
        notify(t.driverId, "54", "0", "您已取消行程", info) { about(t, 0, t.stations.size - 1) }
        applications.values.filter { it.tripId == t.tripId && it.status == 0 }.forEach { statusChange(it, 3, "车主已取消行程") }
    }

    private fun cancelBooking(b: Booking) {
        b.cancelled = true
        val t = trips.getValue(b.tripId)
        val info = "${b.bookSeat}@${b.price}元"
        notify(t.driverId, "53", b.passengerId, "乘客退出行程", info) { about(t, b.start, b.end) }
        notify(b.passengerId, "03", "0", "您已退出行程", info) { about(t, b.start, b.end) }
    }

    private fun deleteUserData(u: User) {
        trips.values.filter { it.driverId == u.userId && upcoming(it) }.forEach { cancelTrip(it) }
        bookings.values.filter { it.passengerId == u.userId && !it.cancelled }.forEach { cancelBooking(it) }
        divRoutes.values.removeIf { it.ownerId == u.userId }
        passRoutes.values.removeIf { it.ownerId == u.userId }
        notices.values.removeIf { it.toUserId == u.userId }
        users.remove(u.userId)
    }

    init {
        // ---------- login ----------
        on("login/SendVerificationCode.php") { c ->
            val phone = c.str("telephone").orEmpty()
            // the text-message service: an invalid number fails, more than 20 codes a day are refused
            if (!phone.matches(Regex("1\\d{10}"))) return@on ok("SMS_SEND_FAILED")
            val sentToday = sends.merge(phone to today(), 1, Int::plus)!!
            if (sentToday > 20) return@on ok("ABOVE")
            val code = "%06d".format(random.nextInt(1_000_000))
            codes[phone] = code
            server.log("SMS code for $phone: $code")
            ok("OK")
        }
        on("login/LoginForAndroid.php") { c ->
            val phone = c.str("telephone").orEmpty()
            if (codes[phone] == null || codes[phone] != c.str("verifyCode")) return@on refuse("MISS")
            codes.remove(phone)
            val user = users.values.firstOrNull { it.telephone == phone }
                ?: User(newId(), phone, "3", "").also { users[it.userId] = it }
            user.regIdForPush = c.str("regIdForPush").orEmpty()
            user.token = UUID.randomUUID().toString().replace("-", "")
            ok(mapOf("userId" to user.userId, "userType" to user.userType, "tokenForLogin" to user.token))
        }
        on("login/SetUserType.php") { c -> c.me.userType = c.str("userType") ?: c.me.userType; ok() }

        // ---------- profile ----------
        on("profile/UpdUserType.php") { c -> c.me.userType = c.str("userType") ?: c.me.userType; ok() }
        on("profile/GetLicensePlate.php") { c -> ok(c.me.licensePlate) }
        on("profile/UpdLicensePlate.php") { c -> c.me.licensePlate = c.str("licensePlate"); ok() }
        on("profile/InsertSuggest.php") { c ->
            feedback += c.me.userId to c.str("suggestInfo").orEmpty()
            server.log("Feedback from ${c.me.telephone}: ${c.str("suggestInfo")}")
            ok()
        }
        on("profile/DeleteUser.php") { c -> deleteUserData(c.me); ok() }
        on("driver/AddLicensePlate.php") { c -> c.me.licensePlate = c.str("licensePlate"); ok() }
        on("driver/GetLicensePlate.php") { c -> ok(c.me.licensePlate) }
        on("driver/DeleteLicensePlate.php") { c ->
            if (c.me.licensePlate == c.str("licensePlate")) c.me.licensePlate = null
            ok()
        }

        // ---------- driver: routes ----------
        on("driver/CreateCommuteRoute.php") { c ->
            val j = c.json ?: JsonObject()
            val stations = stations(j.getAsJsonArray("stnList"))
            if (stations.size < 2) return@on refuse("最少需要两个停靠站作为起终点")
            val r = DivRoute(newId(), c.me.userId, c.int("emptySeats"), c.str("startTime").orEmpty(), c.str("endTime").orEmpty(),
                c.str("startStnName").orEmpty(), c.str("endStnName").orEmpty(), c.int("routeType"), c.int("isDelegate"),
                c.str("remarks").orEmpty(), stations)
            divRoutes[r.routeId] = r
            if (c.int("isCreateTrip") == 1) {
                val t = DivTrip(newId(), c.me.userId, LocalDate.now().plusDays(1).toString(), r.startTime, r.endTime,
                    r.emptySeats, r.startStnName, r.endStnName, r.remarks, r.stations)
                trips[t.tripId] = t
                refuse("路线创建成功，已创建明日行程", r.routeId)
            } else refuse("路线创建成功", r.routeId)
        }
        on("driver/ModifyCommuteRoute.php") { c ->
            val r = divRoutes[c.str("modifyRouteId")]?.takeIf { it.ownerId == c.me.userId } ?: return@on refuse("路线不存在")
            val stations = stations(c.json?.getAsJsonArray("stnList"))
            if (stations.size < 2) return@on refuse("最少需要两个停靠站作为起终点")
            r.emptySeats = c.int("emptySeats"); r.startTime = c.str("startTime").orEmpty(); r.endTime = c.str("endTime").orEmpty()
            r.startStnName = c.str("startStnName").orEmpty(); r.endStnName = c.str("endStnName").orEmpty()
            r.routeType = c.int("routeType"); r.isDelegate = c.int("isDelegate"); r.remarks = c.str("remarks").orEmpty()
            r.stations = stations
            ok(r.routeId)
        }
        on("driver/GetCommuteRouteList.php") { c ->
            list(divRoutes.values.filter { it.ownerId == c.me.userId }.map {
                mapOf("routeId" to it.routeId, "emptySeats" to it.emptySeats, "routeType" to it.routeType,
                    "isDelegate" to it.isDelegate, "remarks" to it.remarks, "stnList" to stnJson(it.stations))
            })
        }
        on("driver/UpdCommuteRouteDelegate.php") { c ->
            val r = divRoutes[c.str("routeId")]?.takeIf { it.ownerId == c.me.userId } ?: return@on refuse("路线不存在")
            r.isDelegate = c.int("isDelegate"); ok()
        }
        on("driver/DeleteCommuteRoute.php") { c ->
            divRoutes[c.str("routeId")]?.takeIf { it.ownerId == c.me.userId } ?: return@on refuse("路线不存在")
            divRoutes.remove(c.str("routeId")); ok()
        }
        on("driver/GetRouteCnt.php") { c -> ok(divRoutes.values.count { it.ownerId == c.me.userId }) }

        // ---------- driver: trips ----------
        on("driver/CreateTrip.php") { c ->
            val j = c.json ?: JsonObject()
            val stations = stations(j.getAsJsonArray("stnList"))
            if (stations.size < 2) return@on refuse("最少需要两个停靠站作为起终点")
            val date = c.str("startDate").orEmpty()
            if (date < today()) return@on refuse("出发日期已过")
            val t = DivTrip(newId(), c.me.userId, date, c.str("startTime") ?: stations.first().time,
                c.str("endTime") ?: stations.last().time, c.int("emptySeats"), c.str("startStnName") ?: stations.first().name,
                c.str("endStnName") ?: stations.last().name, c.str("remarks").orEmpty(), stations)
            trips[t.tripId] = t
            ok(t.tripId)
        }
        val byStart = compareBy<DivTrip>({ it.startDate }, { it.stations.first().time })
        on("driver/GetMyTripListComNo.php") { c ->
            list(page(trips.values.filter { it.driverId == c.me.userId && upcoming(it) }.sortedWith(byStart), c.int("currentPage", 1)).map { tripJson(it) })
        }
        on("driver/GetMyTripListCom.php") { c ->
            list(page(trips.values.filter { it.driverId == c.me.userId && !upcoming(it) }.sortedWith(byStart.reversed()), c.int("currentPage", 1)).map { tripJson(it) })
        }
        on("driver/GetMyTripListComNoCnt.php") { c -> ok(trips.values.count { it.driverId == c.me.userId && upcoming(it) }) }
        on("driver/CancelMyTrip.php") { c ->
            val t = myTrip(c) ?: return@on refuse("行程不存在")
            if (!upcoming(t)) return@on refuse("行程已结束或已取消")
            cancelTrip(t); ok()
        }
        on("driver/GetMyTripListForSelect.php") { c ->
            list(trips.values.filter { it.driverId == c.me.userId && upcoming(it) }.sortedWith(byStart).map {
                mapOf("tripId" to it.tripId, "startDate" to it.startDate, "startTime" to hm(it.stations.first().time),
                    "startName" to it.stations.first().name, "endTime" to hm(it.stations.last().time), "endName" to it.stations.last().name)
            })
        }
        on("driver/GetEnPassRoutesByMyTrip.php") { c ->
            val t = myTrip(c) ?: return@on refuse("行程不存在")
            val found = passRoutes.values.filter { it.ownerId != t.driverId }.mapNotNull { r ->
                segment(t, r.sLat, r.sLng, r.eLat, r.eLng)?.let { r to it }
            }.sortedBy { it.second[2] + it.second[3] }
            list(page(found, c.int("currentPage", 1)).map { (r, _) ->
                val invited = invitations.any { it.tripId == t.tripId && it.routeId == r.routeId }
                routeForDistrict(r) - "isSelected" + mapOf("isInvite" to if (r.isInvite == 1 && !invited) 1 else 0,
                    "isPicked" to false, "isChecked" to false)
            })
        }
        on("driver/InvitePassenger.php") { c ->
            val t = myTrip(c) ?: return@on refuse("行程不存在")
            if (!upcoming(t)) return@on refuse("行程已结束或已取消")
            val ids = c.json?.getAsJsonArray("routeIds")?.map { it.asString }.orEmpty()
            var count = 0
            ids.mapNotNull { passRoutes[it] }.filter { it.isInvite == 1 }.forEach { r ->
                if (invitations.any { it.tripId == t.tripId && it.routeId == r.routeId }) return@forEach
                val seg = segment(t, r.sLat, r.sLng, r.eLat, r.eLng) ?: return@forEach
                invitations += Invitation(t.tripId, r.routeId, r.ownerId)
                notify(r.ownerId, "02", t.driverId, "车主邀请您拼车", "${remainingSeats(t)}@${t.remarks}") { about(t, seg[0], seg[1]) }
                count++
            }
            if (count == 0) return@on refuse("所选乘客已邀请过或不可邀请")
            notify(t.driverId, "52", "0", "已邀请乘客拼车", "$count@") { about(t, 0, t.stations.size - 1) }
            ok(count)
        }
        on("driver/GetPassNeedStationByMap.php") { c ->
            val box = corners(c) ?: return@on ok(null)
            list(passRoutes.values.flatMap { listOf(it.startLat to it.startLng, it.endLat to it.endLng) }
                .filter { box.contains(it.first.toDouble(), it.second.toDouble()) }.distinct()
                .map { mapOf("lat" to it.first, "lng" to it.second) })
        }
        on("driver/GetPassNeedHotMapData.php") { c ->
            val box = corners(c) ?: return@on ok(null)
            list(passRoutes.values.flatMap { listOf(it.sLat to it.sLng, it.eLat to it.eLng) }
                .filter { box.contains(it.first, it.second) }
                .groupBy { (Math.round(it.first * 1000) / 1000.0) to (Math.round(it.second * 1000) / 1000.0) }
                .map { (k, v) -> mapOf("lat" to k.first, "lng" to k.second, "cnt" to v.size.toDouble()) })
        }
        on("driver/GetPassRouteDistrictCnt.php") { c ->
            val box = corners(c) ?: return@on ok(null)
            ok(Districts.statistics(passRoutes.values.filter { box.contains(it.sLat, it.sLng) }.map { it.sLat to it.sLng }))
        }
        on("driver/GetPassRouteByDistrict.php") { c ->
            val box = corners(c) ?: return@on ok(null)
            list(page(passRoutes.values.filter {
                box.contains(it.sLat, it.sLng) && Districts.matches(it.sLat, it.sLng, c.str("level"), c.str("searchKey"))
            }, c.int("page", 1)).map { routeForDistrict(it) })
        }
        on("driver/GetTripPassengers.php") { c ->
            val t = myTrip(c) ?: return@on refuse("行程不存在")
            list(activeBookings(t.tripId).map {
                mapOf("passengerTripId" to it.id, "bookSeat" to it.bookSeat, "offerPrice" to it.price,
                    "telephone" to phone(it.passengerId), "startStationNum" to it.start, "endStationNum" to it.end)
            })
        }
        on("driver/SendStartTripNotice.php") { c ->
            val t = myTrip(c) ?: return@on refuse("行程不存在")
            if (t.cancelled) return@on refuse("行程已取消")
            val booked = activeBookings(t.tripId)
            if (booked.isEmpty()) return@on refuse("行程还没有乘客")
            booked.forEach { b ->
                notify(b.passengerId, "05", t.driverId, "车主已出发", "${b.bookSeat}@${b.price}元") { about(t, b.start, b.end) }
            }
            t.isNoticed = "1"
            ok()
        }
        on("driver/AcceptPassJoinTripApply.php") { c ->
            val (_, app) = appOfNotice(c, "51") ?: return@on refuse("通知不存在")
            if (app.status != 0) return@on refuse("申请已处理", mapOf("status" to app.status, "feedback" to app.feedback, "updateTime" to now()))
            val t = trips.getValue(app.tripId)
            if (t.cancelled) return@on refuse("行程已取消")
            if (app.bookSeat > remainingSeats(t)) return@on refuse("剩余座位不足")
            val booking = Booking(newId(), t.tripId, app.passengerId, app.start, app.end, app.bookSeat, app.offerPrice)
            bookings[booking.id] = booking
            val change = statusChange(app, 1, null)
            notices[app.passNoticeId]?.isRead = "0"
            ok(change)
        }
        on("driver/RefusePassJoinTripApply.php") { c ->
            val (_, app) = appOfNotice(c, "51") ?: return@on refuse("通知不存在")
            if (app.status != 0) return@on refuse("申请已处理", mapOf("status" to app.status, "feedback" to app.feedback, "updateTime" to now()))
            val change = statusChange(app, 20, c.str("reason"))
            notices[app.passNoticeId]?.isRead = "0"
            ok(change)
        }

        // ---------- passenger: routes ----------
        on("passenger/CreateCommuteRoute.php") { c ->
            val r = PassRouteRec(newId(), c.me.userId, c.str("startTime").orEmpty(), c.str("startName").orEmpty(),
                c.str("startLat") ?: "0", c.str("startLng") ?: "0", c.str("endTime").orEmpty(), c.str("endName").orEmpty(),
                c.str("endLat") ?: "0", c.str("endLng") ?: "0", c.int("isInvite"))
            passRoutes[r.routeId] = r
            ok(r.routeId)
        }
        on("passenger/ModifyCommuteRoute.php") { c ->
            val r = passRoutes[c.str("modifyRouteId")]?.takeIf { it.ownerId == c.me.userId } ?: return@on refuse("路线不存在")
            r.startTime = c.str("startTime").orEmpty(); r.startName = c.str("startName").orEmpty()
            r.startLat = c.str("startLat") ?: r.startLat; r.startLng = c.str("startLng") ?: r.startLng
            r.endTime = c.str("endTime").orEmpty(); r.endName = c.str("endName").orEmpty()
            r.endLat = c.str("endLat") ?: r.endLat; r.endLng = c.str("endLng") ?: r.endLng
            ok(r.routeId)
        }
        on("passenger/GetCommuteRouteList.php") { c ->
            list(page(passRoutes.values.filter { it.ownerId == c.me.userId }, c.int("currentPage", 1)).map { passRouteJson(it) })
        }
        on("passenger/UpdCommuteRouteInvite.php") { c ->
            val r = passRoutes[c.str("routeId")]?.takeIf { it.ownerId == c.me.userId } ?: return@on refuse("路线不存在")
            r.isInvite = c.int("isInvite"); ok()
        }
        on("passenger/DeleteCommuteRoute.php") { c ->
            passRoutes[c.str("routeId")]?.takeIf { it.ownerId == c.me.userId } ?: return@on refuse("路线不存在")
            passRoutes.remove(c.str("routeId")); ok()
        }
        on("passenger/GetRouteCnt.php") { c -> ok(passRoutes.values.count { it.ownerId == c.me.userId }) }
        on("passenger/GetRouteListForSelect.php") { c ->
            list(passRoutes.values.filter { it.ownerId == c.me.userId }.map { passRouteJson(it) - "isInvite" })
        }

        // ---------- passenger: finding and joining trips ----------
        on("passenger/GetDivTripByRoute.php") { c ->
            val sLat = c.str("startLat")?.toDoubleOrNull() ?: return@on ok(null)
            val sLng = c.str("startLng")?.toDoubleOrNull() ?: return@on ok(null)
            val eLat = c.str("endLat")?.toDoubleOrNull() ?: return@on ok(null)
            val eLng = c.str("endLng")?.toDoubleOrNull() ?: return@on ok(null)
            val found = trips.values.filter { upcoming(it) && it.driverId != c.me.userId && remainingSeats(it) > 0 }
                .mapNotNull { t -> segment(t, sLat, sLng, eLat, eLng)?.let { t to it } }
                .sortedWith(compareBy({ it.first.startDate }, { it.second[2] + it.second[3] }))
            list(page(found, c.int("page", 1)).map { (t, s) -> passDivTrip(t, s[0], s[1], s[2], s[3]) })
        }
        fun tripsOnMap(c: Call): List<DivTrip> {
            val box = corners(c) ?: return emptyList()
            val date = c.str("searchDate")
            return trips.values.filter {
                upcoming(it) && it.driverId != c.me.userId && (date.isNullOrEmpty() || it.startDate == date) &&
                    box.contains(it.stations.first().lat, it.stations.first().lng)
            }
        }
        on("passenger/GetDivTripDistrictCnt.php") { c ->
            ok(Districts.statistics(tripsOnMap(c).map { it.stations.first().lat to it.stations.first().lng }))
        }
        on("passenger/GetDivTripByDistrict.php") { c ->
            val found = tripsOnMap(c).filter { Districts.matches(it.stations.first().lat, it.stations.first().lng, c.str("level"), c.str("searchKey")) }
                .sortedWith(byStart)
            list(page(found, c.int("page", 1)).map { passDivTrip(it, 0, it.stations.size - 1, 0, 0) })
        }
        on("passenger/GetDivTripByInvited.php") { c ->
            val t = trips[c.str("divTripId")]?.takeIf { upcoming(it) } ?: return@on ok(null)
            val tomorrow = c.str("tomorrow")
            if (!tomorrow.isNullOrEmpty() && tomorrow != t.startDate) return@on ok(null)
            val found = invitations.filter { it.tripId == t.tripId && it.passengerId == c.me.userId }
                .mapNotNull { passRoutes[it.routeId] }
                .mapNotNull { r -> segment(t, r.sLat, r.sLng, r.eLat, r.eLng) }
            list(page(found, c.int("currentPage", 1)).map { s -> passDivTrip(t, s[0], s[1], s[2], s[3]) })
        }
        on("passenger/ApplyJoinDivTrip.php") { c ->
            val t = trips[c.str("tripId")] ?: return@on refuse("车主行程已不存在")
            val seg = c.str("stationToStationId")?.substringAfterLast('_')?.split("-")?.mapNotNull { it.toIntOrNull() }
            if (seg == null || seg.size != 2 || seg[0] < 0 || seg[1] >= t.stations.size || seg[0] >= seg[1]) return@on refuse("站点信息有误")
            apply(c.me, t, seg[0], seg[1], c.int("bookSeat"), c.int("offerPrice"))?.let { refuse(it) } ?: ok()
        }
        on("passenger/ApplyJoinDivTripCancel.php") { c ->
            val (_, app) = appOfNotice(c, "01") ?: return@on refuse("通知不存在")
            if (app.status != 0) return@on refuse("车主已处理该申请", mapOf("status" to app.status, "feedback" to app.feedback, "updateTime" to now()))
            val change = statusChange(app, 3, null)
            notices[app.divNoticeId]?.isRead = "0"
            ok(change)
        }
        on("passenger/AbandonApplyJoinDivTrip.php") { c ->
            val (_, app) = appOfNotice(c, "01") ?: return@on refuse("通知不存在")
            statusChange(app, 4, app.feedback)
            ok()
        }
        on("passenger/ReapplyJoinDivTrip.php") { c ->
            val (_, app) = appOfNotice(c, "01") ?: return@on refuse("通知不存在")
            if (app.status != 20) return@on refuse("该申请不能重新申请")
            val t = trips[app.tripId] ?: return@on refuse("车主行程已不存在")
            apply(c.me, t, app.start, app.end, app.bookSeat, c.int("offerPrice"))?.let { return@on refuse(it) }
            statusChange(app, 5, app.feedback)
            ok()
        }

        // ---------- passenger: my trips ----------
        val passByStart = compareBy<Booking>({ trips.getValue(it.tripId).startDate }, { trips.getValue(it.tripId).stations[it.start].time })
        on("passenger/GetMyTripList.php") { c ->
            list(page(bookings.values.filter { it.passengerId == c.me.userId && !it.cancelled && upcoming(trips.getValue(it.tripId)) }
                .sortedWith(passByStart), c.int("currentPage", 1)).map { bookingJson(it) })
        }
        on("passenger/GetMyTripListCom.php") { c ->
            list(page(bookings.values.filter { it.passengerId == c.me.userId && (it.cancelled || !upcoming(trips.getValue(it.tripId))) }
                .sortedWith(passByStart.reversed()), c.int("currentPage", 1)).map { bookingJson(it) })
        }
        on("passenger/CancelMyTrip.php") { c ->
            val b = bookings[c.str("tripId")]?.takeIf { it.passengerId == c.me.userId } ?: return@on refuse("行程不存在")
            if (b.cancelled || !upcoming(trips.getValue(b.tripId))) return@on refuse("行程已结束或已取消")
            cancelBooking(b); ok()
        }

        // ---------- notifications ----------
        on("notification/GetNotificationList.php") { c ->
            val which = c.str("isRead") ?: "ALL"
            list(page(notices.values.filter { it.toUserId == c.me.userId && (which == "ALL" || it.isRead == which) }
                .sortedByDescending { it.notificationId.toInt() }, c.int("currentPage", 1)))
        }
        on("notification/GetNotificationCnt.php") { c -> ok(notices.values.count { it.toUserId == c.me.userId && it.isRead == "0" }) }
        on("notification/ReadNotification.php") { c ->
            notices[c.str("notificationId")]?.takeIf { it.toUserId == c.me.userId }?.isRead = "1"; ok()
        }
        on("notification/DeleteNotification.php") { c ->
            notices[c.str("notificationId")]?.takeIf { it.toUserId == c.me.userId } ?: return@on refuse("通知不存在")
            notices.remove(c.str("notificationId")); ok()
        }

        // ---------- address suggestions ----------
        on("addressSuggest/GetAddressSuggest.php") { c -> ok(suggestions[c.str("keyword").orEmpty()] ?: "") }
        on("addressSuggest/AddAddressSuggest.php") { c ->
            suggestions[c.str("keyword").orEmpty()] = c.str("suggest").orEmpty(); ok()
        }

        // ---------- live positions ----------
        fun latLng(s: String?): Pair<Double, Double>? = s?.split(";", ",")?.mapNotNull { it.trim().toDoubleOrNull() }
            ?.takeIf { it.size == 2 }?.let { it[0] to it[1] }
        on("/swoole/get/passengers/location") { c ->
            val t = trips[c.str("myTripId")]?.takeIf { it.driverId == c.me.userId } ?: return@on Reply(200, mapOf("code" to 404, "message" to "行程不存在"))
            latLng(c.str("myLocation"))?.let { t.position = it }
            val ids = c.json?.getAsJsonArray("passTripIds")?.map { it.asString }
            location(activeBookings(t.tripId).filter { ids == null || it.id in ids }.mapNotNull { b ->
                b.position?.let { mapOf("passTripId" to b.id, "lat" to it.first, "lng" to it.second) }
            })
        }
        on("/swoole/get/driver/location") { c ->
            val b = bookings[c.str("myTripId")]?.takeIf { it.passengerId == c.me.userId } ?: return@on Reply(200, mapOf("code" to 404, "message" to "行程不存在"))
            latLng(c.str("myLocation"))?.let { b.position = it }
            val t = trips.getValue(b.tripId)
            location(t.position?.let { mapOf("lat" to it.first, "lng" to it.second) })
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        const val NEAR = 5000.0   // metres: a station this close to a route's end counts as "near"
    }
}

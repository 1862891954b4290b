package top.welvanex.pinpintongqin._div

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin.network.ApiResponse
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.TestBackend
import java.time.LocalDate
import androidx.test.core.app.ActivityScenario
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi

/** Data for the driver tests, made through the app's ApiService interfaces against the backend stand-in. */
object DivTestData {
    val tomorrow: String get() = LocalDate.now().plusDays(1).toString()

    /** 人民广场 08:00 → 南京西路 08:20 → 静安寺 08:50 (in 上海, away from other tests' trips in the shared stand-in) */
    val stations = listOf(
        ReqStation("人民广场", "08:00:00", "31.23300", "121.47500"),
        ReqStation("南京西路", "08:20:00", "31.22950", "121.45900"),
        ReqStation("静安寺", "08:50:00", "31.22300", "121.44500"),
    )

    fun <T> api(c: Class<T>): T = RetrofitClient.client.create(c)
    fun use(u: ResLogin) = RetrofitClient.updateAuthToken(u.tokenForLogin, u.userId)
    fun driver(phone: String): ResLogin = TestBackend.loginAs(phone, "1")

    /** A trip of the signed-in driver over [stations] (3 seats); returns its id. */
    fun trip(date: String = tomorrow, remarks: String = ""): String = runBlocking {
        api(CreateApi::class.java).divCreateTrip(ReqCreateTrip(date, stations.first().stnTime, stations.last().stnTime, 3,
            stations.first().stnName, stations.last().stnName, remarks, stations)).data!!
    }

    /** A passenger whose commute route (open to invitations) runs 人民广场 → 静安寺; the driver is signed in again afterwards. */
    fun passengerRoute(phone: String, driver: ResLogin) = runBlocking {
        TestBackend.loginAs(phone, "0")
        api(CreateApi::class.java).passCreateCommuteRoute(PassReqCreateCommuteRoute("07:50", "人民广场", "31.23300", "121.47500",
            "", "静安寺", "31.22300", "121.44500", 1))
        use(driver)
    }

    /** Passenger-side calls the driver tests need to set up (their app interfaces belong to the passenger screens). */
    interface PassengerSide {
        @POST("passenger/ApplyJoinDivTrip.php")
        suspend fun apply(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

        @FormUrlEncoded
        @POST("passenger/GetMyTripList.php")
        suspend fun myTrips(@Field("currentPage") currentPage: Int): ApiResponse<List<Map<String, Any>>>

        @POST("/swoole/get/driver/location")
        suspend fun shareMyLocation(@Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, Any?>
    }

    /** A passenger booked on the whole trip (2 seats at 30) who shares a position; the driver is signed in again.
     *  Returns the passenger and the booking (the passenger's trip id). */
    fun bookedPassengerAt(phone: String, driver: ResLogin, tripId: String, location: String): Pair<ResLogin, String> = runBlocking {
        val passenger = TestBackend.loginAs(phone, "0")
        val side = api(PassengerSide::class.java)
        check(side.apply(mapOf("tripId" to tripId, "stationToStationId" to "0-2", "bookSeat" to 2, "offerPrice" to 30)).message == null)
        use(driver)
        val notices = api(NoticeApi::class.java)
        notices.acceptPassJoinTripApply(notices.getNotificationList("ALL", 1).data!!.first { it.notificationType == "51" }.notificationId)
        use(passenger)
        val bookingId = side.myTrips(1).data!!.first()["tripId"] as String
        side.shareMyLocation(mapOf("myTripId" to bookingId, "myLocation" to location, "driverTripId" to tripId))
        use(driver)
        passenger to bookingId
    }

    /** MainActivity started as the returning driver [phone] (trips and data made beforehand stay on the stand-in). */
    fun launchDriver(phone: String, user: ResLogin = driver(phone)): ActivityScenario<MainActivity> = AppStart.launchAs(user, phone)

    /** Runs the main looper until [done] holds (view-model coroutines resume there after each request). */
    fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

package top.welvanex.pinpintongqin._pass

import top.welvanex.pinpintongqin.testsupport.waitFor
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin.testsupport.TestBackend
import java.time.LocalDate
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService as PassDivTripApi
import top.welvanex.pinpintongqin.retorfit.ApiService as MainApi

/** Data for the passenger tests, made through the app's own ApiService interfaces against the backend stand-in. */
object PassTestData {
    val tomorrow: String get() = LocalDate.now().plusDays(1).toString()

    /** 天河体育中心 08:00 → 花城广场 08:20 → 广州塔 08:50 (in 广州, away from other tests' trips in the shared stand-in) */
    val cityStations = listOf(
        ReqStation("天河体育中心", "08:00:00", "23.13800", "113.32600"),
        ReqStation("花城广场", "08:20:00", "23.12000", "113.32700"),
        ReqStation("广州塔", "08:50:00", "23.10600", "113.32400"),
    )

    fun <T> api(c: Class<T>): T = RetrofitClient.client.create(c)
    fun use(u: ResLogin) = RetrofitClient.updateAuthToken(u.tokenForLogin, u.userId)

    /** A driver with plate 京A12345 and one trip (3 seats) over the stations; returns the driver and the trip id. */
    fun driverTrip(phone: String, stations: List<ReqStation> = cityStations, date: String = tomorrow): Pair<ResLogin, String> = runBlocking {
        val driver = TestBackend.loginAs(phone, "1")
        api(MainApi::class.java).addLicensePlate("京A12345")
        val tripId = api(CreateApi::class.java).divCreateTrip(ReqCreateTrip(date, stations.first().stnTime, stations.last().stnTime, 3,
            stations.first().stnName, stations.last().stnName, "", stations)).data!!
        driver to tripId
    }

    /** A passenger booked on the whole trip (2 seats at 30), accepted by the driver; the passenger is signed in afterwards. */
    fun bookedPassenger(phone: String, driver: ResLogin, tripId: String): ResLogin = runBlocking {
        val passenger = TestBackend.loginAs(phone, "0")
        check(api(PassDivTripApi::class.java).applyJoinDivTrip(ReqApplyJoinTrip(tripId, "0-2", 2, 30)).message == null)
        use(driver)
        val notice = api(NoticeApi::class.java).getNotificationList("ALL", 1).data!!.first { it.notificationType == "51" }
        api(NoticeApi::class.java).acceptPassJoinTripApply(notice.notificationId)
        use(passenger)
        passenger
    }

    /** A SharedViewModel and a MainViewModel wired as MainActivity.onCreate does. */
    fun sharedAndMain(): Pair<SharedViewModel, MainViewModel> {
        val shared = SharedViewModel()
        val main = MainViewModel(ApplicationProvider.getApplicationContext<Application>())
        main.sharedViewModel = shared
        return shared to main
    }
}

/** AppStart.launchAs as [phone] (which also drops what an earlier test's process would not keep). */
fun launchAsPassenger(user: ResLogin, phone: String): ActivityScenario<MainActivity> = AppStart.launchAs(user, phone)

fun ComposeTestRule.tab(label: String) {
    val nodes = onAllNodes(hasText(label) and hasClickAction())
    waitFor(30_000) { nodes.fetchSemanticsNodes().isNotEmpty() }
    nodes[nodes.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
}

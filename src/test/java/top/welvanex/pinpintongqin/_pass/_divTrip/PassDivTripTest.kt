/*
 * Runs the two ways a passenger finds a driver's trip on the 顺路车主 tab. The first is along a
 * commute route the passenger created through the API. The second is by searching for trips whose
 * start lies inside the map view. Each test first seeds a driver trip, then starts MainActivity
 * signed in as a new passenger and walks the screens by their texts. Each ends in applyAndCheck,
 * which applies for one seat and then reads the driver's notifications through the API to confirm
 * that the application arrived.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass.launchAsPassenger
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin._pass.tab
import top.welvanex.pinpintongqin.testsupport.TestBackend
import java.time.LocalDate
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi

/** From MainActivity, 顺路车主 tab: drivers along the passenger's route, trips starting inside the map view on a date; both end in an application the driver receives. */
@RunWith(RobolectricTestRunner::class)
class PassDivTripTest {
    companion object {
        /**
         * Starts the shared backend once, before any test of the class runs.
         */
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    /**
     * An empty rule, because launchAsPassenger launches the activity rather than the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** From the shown trip: 申请报名, 1 seat at 30, 确定; the passenger is told and the driver gets the application. */
    private fun applyAndCheck(scenario: ActivityScenario<MainActivity>, driver: ResLogin, passenger: ResLogin) {
        // Read before applying, so the later check can require exactly one more unread notice.
        val unread = scenario.read { it.mainViewModel.unReadNoticeCnt.value }
        compose.onNodeWithText("申请报名").performClick()
        compose.onNodeWithText("申请加入行程").assertExists()
        // The price field is the editable node that does not show the default seat count 1. Typing
        // 30 there leaves the seat count at 1.
        compose.onNode(hasSetTextAction() and hasText("1").not()).performTextInput("30")
        compose.onNodeWithText("确定").performClick()
        // the dialog closes only on success
        compose.waitFor(30_000) { !compose.shows("申请加入行程") }
        compose.waitFor(30_000) { compose.shows("申请成功，通知页面查看申请状态") }
        // Applying also counts one new unread notice on the passenger's side.
        assertEquals(unread + 1, scenario.read { it.mainViewModel.unReadNoticeCnt.value })
        // The next API call is made after switching to the driver, so the list read below is the
        // driver's.
        PassTestData.use(driver)
        // Reads page 1 of type ALL. single() fails unless the driver has exactly one notification,
        // the application.
        val notice = runBlocking { PassTestData.api(NoticeApi::class.java).getNotificationList("ALL", 1).data!!.single() }
        // Type 51 is the application. Its info joins the seat count and price as seats@price元,
        // here 1 seat at 30 giving 1@30元, and its sender is the passenger.
        assertEquals(listOf("51", "1@30元", passenger.userId), listOf(notice.notificationType, notice.notificationInfo, notice.senderUserId))
    }

    @Test fun driversAlongMyRouteAreFoundAndJoined() {
        // in 杭州, away from the other tests' trips
        val (driver, _) = PassTestData.driverTrip("13800000921", listOf(
            ReqStation("西湖", "08:00:00", "30.25900", "120.15000"), ReqStation("杭州东站", "08:40:00", "30.29100", "120.21300")))
        val passenger = TestBackend.loginAs("13800000922", "0")
        runBlocking {
            // The passenger's route is created through the API right after login. Its start and
            // end points lie a short way from the first and last stations of the driver's trip.
            PassTestData.api(CreateApi::class.java).passCreateCommuteRoute(PassReqCreateCommuteRoute(
                "08:00", "西湖附近", "30.2600", "120.1520", "09:00", "杭州东站附近", "30.2900", "120.2110", 0))
        }
        launchAsPassenger(passenger, "13800000922").use { scenario ->
            compose.tab("顺路车主")
            compose.waitFor(30_000) { compose.shows("选择路线获取顺路车主行程") }
            compose.onNodeWithText("选择路线获取顺路车主行程").performClick()
            compose.waitFor(30_000) { compose.shows("西湖附近") }
            // Choosing the route loads the trips along it.
            compose.onNodeWithText("西湖附近").performClick()

            // the driver's trip, tapped: the map opens in place of the tab row
            compose.waitFor(30_000) { compose.shows("西湖") }
            compose.onNodeWithText("西湖").performClick()
            // Opening the trip hides the tab row, seen as the view model's showSelectTab turning
            // false.
            compose.waitFor(30_000) { !scenario.read { it.passDivTripViewModel.showSelectTab.value } }
            applyAndCheck(scenario, driver, passenger)
        }
    }

    @Test fun tripsStartingInTheMapViewAreCountedListedAndJoined() {
        // starts in 房山, where the map opens without a stored location
        val today = LocalDate.now().toString()
        val (driver, _) = PassTestData.driverTrip("13800000931", listOf(
            ReqStation("良乡", "23:50:00", "39.65800", "116.08700"), ReqStation("长阳", "23:59:00", "39.72000", "116.15000")), today)
        val passenger = TestBackend.loginAs("13800000932", "0")
        launchAsPassenger(passenger, "13800000932").use { scenario ->
            compose.tab("顺路车主")
            compose.waitFor(30_000) { compose.shows("附近行程") }
            compose.onNodeWithText("附近行程").performClick()
            compose.waitFor(30_000) { compose.shows("搜索") }
            compose.onNodeWithText("搜索").performClick()
            // Only this trip's start lies inside the view, so the count reads 1.
            compose.waitFor(30_000) { compose.shows("视野内有 1 条行程起点，目的地如下") }
            compose.onNodeWithText("查看全部1条").performClick()

            // the panel lists the trip, first one selected, and hides the tab row
            compose.waitFor(30_000) { compose.shows("良乡") }
            assertFalse(scenario.read { it.passDivTripViewModel.showSelectTab.value })
            applyAndCheck(scenario, driver, passenger)
        }
    }
}

/*
 * Checks the 待出行 tab for a passenger booked on a driver's trip: the trip's details, calling the
 * driver, the empty 已结束 tab, and cancelling. launchBooked seeds the trip and the booking through
 * the test helpers, then starts MainActivity as that passenger. Each test works on the scenario it
 * returns and closes it with use.
 */
package top.welvanex.pinpintongqin._pass._myTrip

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass.launchAsPassenger
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin._pass.tab
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.ApiService
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** The passenger's upcoming and finished trips, calling the driver; cancelling a booked trip: from MainActivity, 待出行 tab. */
@RunWith(RobolectricTestRunner::class)
class PassMyTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val compose = createEmptyComposeRule()

    /** A driver's trip the passenger is booked on; the app starts as that passenger, on the 待出行 tab. */
    private fun launchBooked(driverPhone: String, passengerPhone: String): ActivityScenario<MainActivity> {
        // driverTrip returns the driver and the id of the trip it created.
        val (driver, tripId) = PassTestData.driverTrip(driverPhone)
        val scenario = launchAsPassenger(PassTestData.bookedPassenger(passengerPhone, driver, tripId), passengerPhone)
        compose.tab("待出行")
        // 广州塔 is a station of the seeded trip, so its appearance means the list has loaded.
        compose.waitFor(30_000) { compose.shows("广州塔") }
        return scenario
    }

    @Test fun upcomingTripIsListedDriverCanBeCalledFinishedTabIsEmpty() {
        launchBooked("13800000901", "13800000902").use {
            // Shows the seats and payment of the seeded booking; the gap before 支付 is a full-width
            // space.
            compose.onNodeWithText("预约座位 2　支付 30 元").assertExists()
            // The driver's plate, shown with its middle part hidden.
            compose.onNodeWithText("京••2345").assertExists()

            compose.onNodeWithContentDescription("联系车主").performClick()
            // Drains the activities started so far until it reaches the dial intent. When none are
            // left, nextStartedActivity returns null, the sequence ends and first() throws.
            val dial = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .first { it.action == Intent.ACTION_DIAL }
            // The dial goes to the phone number the driver's trip was created with.
            assertEquals("tel:13800000901", dial.dataString)

            compose.onNodeWithText("已结束").performClick()
            compose.waitFor(30_000) { compose.shows("暂无已结束行程") }
        }
    }

    @Test fun cancellingRemovesTheTripAndCountsANotice() {
        launchBooked("13800000903", "13800000904").use { scenario ->
            val unread = scenario.read { it.mainViewModel.unReadNoticeCnt.value }
            compose.onNodeWithText("取消行程").performClick()
            compose.waitFor(30_000) { compose.shows("确定要取消行程吗?") }
            compose.onNodeWithText("确定").performClick()

            compose.waitFor(30_000) { compose.shows("暂无待出行行程") }
            assertTrue(compose.shows("取消成功"))
            assertEquals(unread + 1, scenario.read { it.mainViewModel.unReadNoticeCnt.value })
            // Cancelling also marks the notification list for reloading.
            assertTrue(scenario.read { it.mainViewModel.notificationNeedRefresh })
            // getMyTripListComNo now returns no trips on page 1; null data counts as empty.
            assertTrue(runBlocking { PassTestData.api(ApiService::class.java).getMyTripListComNo(1).data }.isNullOrEmpty())
        }
    }
}

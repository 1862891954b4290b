package top.welvanex.pinpintongqin._pass._myTrip

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/** J27 the passenger's upcoming and finished trips, calling the driver; J28 cancelling a booked trip. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PassMyTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var shared: SharedViewModel
    private lateinit var main: MainViewModel
    private lateinit var comNo: PassMyTripComNoViewModel

    private fun showMyTrips(driverPhone: String, passengerPhone: String) {
        val (driver, tripId) = PassTestData.driverTrip(driverPhone)
        PassTestData.bookedPassenger(passengerPhone, driver, tripId)
        PassTestData.sharedAndMain().let { shared = it.first; main = it.second }
        comNo = PassMyTripComNoViewModel(app).apply { sharedViewModel = shared }
        val com = PassMyTripComViewModel(app).apply { sharedViewModel = shared }
        val startTrip = PassStartTripViewModel(app).apply { sharedViewModel = shared }
        rule.setContent {
            PinPinTongQinTheme(false) {
                MyTripScreen(mainViewModel = main, passMyTripComNoViewModel = comNo, passMyTripComViewModel = com,
                    passStartTripViewModel = startTrip, onNavigateToMyCommuteRoute = {})
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("广州塔"), 10_000)
    }

    @Test fun upcomingTripIsListedDriverCanBeCalledFinishedTabIsEmpty() {
        showMyTrips("13800000901", "13800000902")
        rule.onNodeWithText("预约座位 2　支付 30 元").assertExists()
        rule.onNodeWithText("京••2345").assertExists()

        rule.onNodeWithContentDescription("联系车主").performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13800000901", dial.action to dial.dataString)

        rule.onNodeWithText("已结束").performClick()
        rule.waitUntilAtLeastOneExists(hasText("暂无已结束行程"), 10_000)
    }

    @Test fun cancellingRemovesTheTripAndCountsANotice() {
        showMyTrips("13800000903", "13800000904")
        rule.onNodeWithText("取消行程").performClick()
        rule.onNodeWithText("确定要取消行程吗?").assertExists()
        rule.onNodeWithText("确定").performClick()

        rule.waitUntilAtLeastOneExists(hasText("暂无待出行行程"), 10_000)
        assertEquals("取消成功", shared.topToastMsg)
        assertEquals(1, main.unReadNoticeCnt.value)
        assertTrue(main.notificationNeedRefresh)
        assertTrue(runBlocking { PassTestData.api(ApiService::class.java).getMyTripListComNo(1).data }.isNullOrEmpty())
    }
}

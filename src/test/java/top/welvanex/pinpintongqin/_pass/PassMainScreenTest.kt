package top.welvanex.pinpintongqin._pass

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByMapViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByRouteViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripViewModel
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel
import top.welvanex.pinpintongqin._profile.ProfileViewModel
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/** The passenger's shell: a new passenger is sent from the empty trip list to the commute routes, and the drivers tab asks for a route. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PassMainScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val rule = createComposeRule()

    @Test fun emptyTripsLeadToCommuteRoutesAndTheDriversTabAsksForARoute() {
        TestBackend.loginAs("13800000971", "0")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // wired as MainActivity.onCreate does
        val (shared, main) = PassTestData.sharedAndMain()
        val tabs = PassDivTripViewModel()
        val byRoute = PassDivTripByRouteViewModel().apply { sharedViewModel = shared; passDivTripViewModel = tabs }
        val byMap = PassDivTripByMapViewModel().apply { sharedViewModel = shared; passDivTripViewModel = tabs }
        val comNo = PassMyTripComNoViewModel(app).apply { sharedViewModel = shared }
        val com = PassMyTripComViewModel(app).apply { sharedViewModel = shared }
        val notices = NotificationAllViewModel().apply { sharedViewModel = shared }
        val myCommute = MyCommuteViewModel().apply { sharedViewModel = shared }
        val profile = ProfileViewModel(app).apply { sharedViewModel = shared }
        val invited = InvitedTripViewModel().apply { sharedViewModel = shared }
        val startTrip = PassStartTripViewModel(app).apply { sharedViewModel = shared }
        val create = PassCreateCommuteViewModel().apply { sharedViewModel = shared }
        rule.setContent {
            PinPinTongQinTheme(false) {
                PassMainScreen(main, comNo, com, tabs, byRoute, byMap, notices, myCommute, profile, invited, startTrip, create, openFromMsg = null)
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("暂无待出行行程"), 10_000)
        rule.onNodeWithText("去设置").performClick()
        rule.waitUntilAtLeastOneExists(hasText("我的通勤路线"), 10_000)
        rule.waitUntilAtLeastOneExists(hasText("未设置通勤路线"), 10_000)

        rule.onNodeWithText("顺路车主").performClick()
        rule.waitUntilAtLeastOneExists(hasText("未设置通勤路线，无法查找顺路车主"), 10_000)
    }
}

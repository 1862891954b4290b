/*
 * Builds a driver trip, a passenger route and an invitation over the API, then hosts
 * InvitedTripScreen alone with its ViewModels wired by hand. The auth token is switched so that
 * the driver sends the invitation and the screen acts as the passenger. The test checks that the
 * segment is shown and selected, that applying closes the dialog and sets the toast and unread
 * count, that back resets the screen, and what price the driver receives.
 */
package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ReqInvitePassenger
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ApiService as PassRouteApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi

/** Passenger side of an invitation: the invited trip's segment along the passenger's route is shown, selected, and applied for. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class InvitedTripScreenTest {
    companion object {
        /**
         * The backend must be up before the class logs anyone in.
         */
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val rule = createComposeRule()

    @Test fun invitedSegmentIsShownAndJoined() {
        // in 深圳, away from the other tests' trips
        val (driver, tripId) = PassTestData.driverTrip("13800000961", listOf(
            ReqStation("南山", "08:00:00", "22.53000", "113.93000"), ReqStation("福田", "08:40:00", "22.54000", "114.05000")))
        val passenger = TestBackend.loginAs("13800000962", "0")
        val routeId = runBlocking {
            // The route's two ends lie beside the trip's stations, 08:00 to 09:00, with one seat.
            PassTestData.api(CreateApi::class.java).passCreateCommuteRoute(PassReqCreateCommuteRoute(
                "08:00", "南山附近", "22.5310", "113.9310", "09:00", "福田附近", "22.5410", "114.0490", 1)).data!!
        }
        // The invitation must be sent as the driver.
        PassTestData.use(driver)
        runBlocking { PassTestData.api(PassRouteApi::class.java).invitePassenger(ReqInvitePassenger(tripId, listOf(routeId))) }
        // The screen's calls must run as the passenger.
        PassTestData.use(passenger)

        // as NotificationAll.acceptInviteJoinTrip hands the invitation on
        val (shared, main) = PassTestData.sharedAndMain()
        // The shared ViewModel passes the toast and unread count between InvitedTripViewModel and
        // MainViewModel.
        val invited = InvitedTripViewModel().apply { sharedViewModel = shared }
        invited.inviteTripId = tripId
        invited.tomorrow = PassTestData.tomorrow
        // The flag is set so that the back button can be seen to clear it.
        main.showInvitedTripScreen = true
        rule.setContent {
            PinPinTongQinTheme(false) {
                InvitedTripScreen(invited, main, onArrowBackClick = { main.showInvitedTripScreen = false })
            }
        }
        // Waits up to 10 s for the trip's segment to load.
        rule.waitUntilAtLeastOneExists(hasText("南山"), 10_000)
        // The one segment along the passenger's route is selected before any tap.
        assertTrue(invited.divTripList.value.single().isSelected)

        rule.onNodeWithText("申请报名").performClick()
        // The price field is the text field not showing "1"; 20 is typed as the offer.
        rule.onNode(hasSetTextAction() and hasText("1").not()).performTextInput("20")
        rule.onNodeWithText("确定").performClick()
        // The join dialog closes after the application succeeds.
        rule.waitUntilDoesNotExist(hasText("申请加入行程"), 10_000)
        assertEquals("申请成功，通知页面查看申请状态", shared.topToastMsg)
        // The application raises the passenger's unread count to 1.
        assertEquals(1, main.unReadNoticeCnt.value)

        rule.onNodeWithContentDescription("返回").performClick()
        assertFalse(main.showInvitedTripScreen)
        // Going back clears the loaded segments as well as the screen flag.
        assertTrue(invited.divTripList.value.isEmpty())

        PassTestData.use(driver)
        val notice = runBlocking { PassTestData.api(NoticeApi::class.java).getNotificationList("ALL", 1).data!!.first { it.notificationType == "51" } }
        // The driver's type "51" notice reads one seat at the offered 20.
        assertEquals("1@20元", notice.notificationInfo)
    }
}

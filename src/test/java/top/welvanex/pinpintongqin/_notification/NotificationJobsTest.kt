package top.welvanex.pinpintongqin._notification

import android.app.Application
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ReqInvitePassenger
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin._notification.retrofit.Notification
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import java.time.LocalDate
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ApiService as PassRouteApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService as PassDivTripApi
import top.welvanex.pinpintongqin.retorfit.ApiService as MainApi

/**
 * J14–J18: NotificationScreen with the ViewModels wired as MainActivity.onCreate wires them, against
 * the backend stand-in; the other side's data is made through the app's own ApiService calls.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val rule = createComposeRule()

    private val date = LocalDate.now().plusDays(1).toString()
    private fun <T> api(c: Class<T>): T = RetrofitClient.client.create(c)
    private fun use(u: ResLogin) = RetrofitClient.updateAuthToken(u.tokenForLogin, u.userId)
    private fun notices(u: ResLogin): List<Notification> = runBlocking { use(u); api(NoticeApi::class.java).getNotificationList("ALL", 1).data.orEmpty() }

    private fun trip(driver: ResLogin): String = runBlocking {
        use(driver)
        api(MainApi::class.java).addLicensePlate("京A12345")
        // far from the places other tests search, so these trips turn up in no other test's search
        api(CreateApi::class.java).divCreateTrip(ReqCreateTrip(date, "08:00:00", "08:30:00", 3, "布达拉宫", "大昭寺", "",
            listOf(ReqStation("布达拉宫", "08:00:00", "29.65780", "91.11690"), ReqStation("大昭寺", "08:30:00", "29.65290", "91.13220")))).data!!
    }

    private fun apply(passenger: ResLogin, tripId: String, price: Int = 30) = runBlocking {
        use(passenger)
        assertNull(api(PassDivTripApi::class.java).applyJoinDivTrip(ReqApplyJoinTrip(tripId, "0-1", 1, price)).message)
    }

    private class Vms(val shared: SharedViewModel, val main: MainViewModel, val notices: NotificationAllViewModel, val invited: InvitedTripViewModel)

    /** The screen as the user sees it after login: ViewModels wired to the shared one. */
    private fun show(user: ResLogin): Vms {
        use(user)
        val shared = SharedViewModel()
        val vms = Vms(shared, MainViewModel(ApplicationProvider.getApplicationContext<Application>()).also { it.sharedViewModel = shared },
            NotificationAllViewModel().also { it.sharedViewModel = shared }, InvitedTripViewModel().also { it.sharedViewModel = shared })
        rule.setContent {
            PinPinTongQinTheme(darkTheme = false) {
                NotificationScreen(Modifier.fillMaxSize(), vms.main, notificationViewModel = vms.notices, invitedViewModel = vms.invited)
            }
        }
        until { vms.notices.isInitialized.value }
        return vms
    }

    /** Waits with the main looper running, where the ViewModels' coroutines resume. */
    private fun until(condition: () -> Boolean) = rule.waitUntil(5_000) { rule.waitForIdle(); condition() }
    private fun waitFor(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun j14_listPagesExpandsOneItemAndReadingLowersUnreadCount() {
        val driver = TestBackend.loginAs("13900070001", "1")
        val tripId = trip(driver)
        val passenger = TestBackend.loginAs("13900070002", "0")
        // eleven applications made and withdrawn, the twelfth stays: twelve unread notices for the driver
        repeat(11) {
            apply(passenger, tripId)
            runBlocking { api(NoticeApi::class.java).applyJoinDivTripCancel(notices(passenger).first().notificationId) }
        }
        apply(passenger, tripId)

        val vms = show(driver)
        until { vms.main.unReadNoticeCnt.value == 12 }
        // the first page holds ten; the list asks for the second page itself as its end comes near
        rule.onNode(hasScrollAction()).performScrollToIndex(9)
        until { vms.notices.notificationList.value.size == 12 }
        assertTrue(vms.notices.noMoreData.value)
        rule.onNode(hasScrollAction()).performScrollToIndex(12)
        waitFor("没有更多内容了")

        // a click opens the item and reads it once; a second click closes it and counts nothing
        rule.onNode(hasScrollAction()).performScrollToIndex(0)
        rule.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[0].performClick()
        rule.onNodeWithText("出价 30元").assertExists()
        assertEquals(11, vms.main.unReadNoticeCnt.value)
        until { runBlocking { api(MainApi::class.java).getNotificationCnt()?.data } == 11 }
        rule.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[0].performClick()
        rule.waitForIdle()
        rule.onNodeWithText("出价 30元").assertDoesNotExist()
        assertEquals(11, vms.main.unReadNoticeCnt.value)
    }

    @Test fun j15_swipeOpensDeleteDialogAndConfirmDeletes() {
        val driver = TestBackend.loginAs("13900070011", "1")
        val tripId = trip(driver)
        apply(TestBackend.loginAs("13900070012", "0"), tripId)

        val vms = show(driver)
        rule.onNodeWithText("乘客申请拼车").performTouchInput { swipeLeft() }
        rule.onNodeWithText("删除通知").assertExists()
        rule.onNodeWithText("确定").performClick()
        until { vms.notices.notificationList.value.isEmpty() }
        rule.onNodeWithText("暂无通知").assertExists()
        assertFalse(vms.notices.showDeleteNotificationDialog)
        assertTrue(notices(driver).isEmpty())
    }

    @Test fun j16_driverAcceptsOneApplicationAndDeclinesAnotherWithReason() {
        val driver = TestBackend.loginAs("13900070021", "1")
        val tripId = trip(driver)
        val first = TestBackend.loginAs("13900070022", "0").also { apply(it, tripId, 30) }
        val second = TestBackend.loginAs("13900070023", "0").also { apply(it, tripId, 25) }

        val vms = show(driver)
        // newest first: the second passenger's application, then the first's
        rule.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[1].performClick()
        rule.onNodeWithText("同意").performClick()
        waitFor("已同意")
        assertEquals("操作成功", vms.shared.topToastMsg)
        rule.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[0].performClick()
        rule.onNodeWithText("婉拒").performClick()
        waitFor("已婉拒")
        rule.onNodeWithText("得加钱").assertExists()

        assertEquals(listOf(1 to null), notices(first).map { it.status to it.feedback })
        assertEquals(listOf(20 to "得加钱"), notices(second).map { it.status to it.feedback })
    }

    @Test fun j17_passengerCancelsReappliesAtANewPriceAndAbandons() {
        val driver = TestBackend.loginAs("13900070031", "1")
        val trips = List(3) { trip(driver) }
        val passenger = TestBackend.loginAs("13900070032", "0")
        trips.forEach { apply(passenger, it) }
        // the driver declines the second and the third application
        runBlocking {
            notices(driver).take(2).forEach { api(NoticeApi::class.java).refusePassJoinTripApply(it.notificationId, "得加钱") }
        }

        val vms = show(passenger)
        // newest first: third (declined), second (declined), first (pending)
        rule.onAllNodesWithText("拼车申请已发送", useUnmergedTree = true)[2].performClick()
        rule.onNodeWithText("取消申请").performClick()
        waitFor("已取消")

        // re-apply: the dialog offers the price of the notice, 30元 → "30"
        rule.onAllNodesWithText("拼车申请已发送", useUnmergedTree = true)[1].performClick()
        rule.onNodeWithText("重新申请").performClick()
        rule.onNode(hasSetTextAction()).assert(hasText("30"))
        rule.onNode(hasSetTextAction()).performTextReplacement("40")
        rule.onNodeWithText("确定").performClick()
        until { vms.notices.notificationList.value.size == 4 }
        assertEquals(listOf(0, 20, 5, 3), vms.notices.notificationList.value.map { it.status })
        assertEquals("1@40元", vms.notices.notificationList.value[0].notificationInfo)
        assertFalse(vms.notices.showApplyJoinTripDialog.value)

        rule.onAllNodesWithText("拼车申请已发送", useUnmergedTree = true)[1].performClick()
        rule.onNodeWithText("放弃").performClick()
        waitFor("已放弃")
        assertEquals(listOf(0, 4, 5, 3), notices(passenger).map { it.status })
    }

    @Test fun j18_passengerOpensInvitationAndAppliesToTheInvitedTrip() {
        val passenger = TestBackend.loginAs("13900070041", "0")
        val routeId = runBlocking {
            api(CreateApi::class.java).passCreateCommuteRoute(PassReqCreateCommuteRoute("08:00", "布达拉宫", "29.6577", "91.1170",
                "09:00", "大昭寺", "29.6530", "91.1321", 1)).data!!
        }
        val driver = TestBackend.loginAs("13900070042", "1")
        val tripId = trip(driver)
        runBlocking { assertEquals(1, api(PassRouteApi::class.java).invitePassenger(ReqInvitePassenger(tripId, listOf(routeId))).data) }

        val vms = show(passenger)
        rule.onNodeWithText("车主邀请您拼车", useUnmergedTree = true).performClick()
        rule.onNodeWithText("布达拉宫").assertExists()
        rule.onNodeWithText("去查看").performClick()
        assertTrue(vms.main.showInvitedTripScreen)
        assertEquals(tripId to date, vms.invited.inviteTripId to vms.invited.tomorrow)

        // the invited trip screen's ViewModel finds the invited segment with these and applies for it
        vms.invited.getStationToStation {}
        until { vms.invited.divTripList.value.isNotEmpty() }
        vms.invited.showApplyJoinTripDialogFun(vms.invited.divTripList.value.first())
        vms.invited.applyJoinTripAction(1, 30) { vms.main.unReadNoticeCntAddOne() }
        until { vms.shared.topToastMsg == "申请成功，通知页面查看申请状态" }
        assertEquals(listOf("01", "02"), notices(passenger).map { it.notificationType })
    }
}

/*
 * Drives the notification list end to end under Robolectric. Each test first builds the other
 * side's trips, applications or invitations over Retrofit as the needed user. It then launches
 * MainActivity signed in as the receiving user, opens the 通知 tab and works the list through
 * Compose semantics. RetrofitClient holds one auth token, which use() switches, so the order of
 * use() calls decides whose data a call makes or reads. scenario is set inside onNoticesTab, and
 * app() can read the activity's ViewModels only after that. Checks cover the badge and labels on
 * screen, the ViewModel fields and what the backend returns afterwards.
 */
package top.welvanex.pinpintongqin._notification

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import top.welvanex.pinpintongqin.testsupport.waitFor
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ReqInvitePassenger
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin._notification.retrofit.Notification
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin.testsupport.TestBackend
import java.time.LocalDate
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ApiService as PassRouteApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService as PassDivTripApi
import top.welvanex.pinpintongqin.retorfit.ApiService as MainApi

/**
 * The notification jobs from the app's start: MainActivity restores the session of the driver or passenger, the
 * user opens the 通知 tab of the bottom bar and works the list, against the backend stand-in. The
 * other side's data is made beforehand through the app's own ApiService calls.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    companion object {
        /**
         * Starts TestBackend once for the class, before any test logs in or calls the API through
         * RetrofitClient.
         */
        @JvmStatic @BeforeClass fun backend() { TestBackend.ensureStarted() }
    }

    /**
     * The empty rule sets no content; the composition comes from the activity that AppStart
     * launches, and the rule only finds and drives its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Tomorrow's ISO date, used for every trip created here and compared in the invitation test
     * with the invited-trip ViewModel's tomorrow.
     */
    private val date = LocalDate.now().plusDays(1).toString()
    /**
     * Creates a proxy of the given ApiService interface on the shared client, so it acts as
     * whichever user use() set last.
     */
    private fun <T> api(c: Class<T>): T = RetrofitClient.client.create(c)
    /**
     * Every call after this one runs as u until the next use(); notices() also calls it, which
     * moves the token as a side effect.
     */
    private fun use(u: ResLogin) = RetrofitClient.updateAuthToken(u.tokenForLogin, u.userId)
    /**
     * Reads only the first page of the "ALL" list as u; a null data field becomes an empty list
     * rather than a failure.
     */
    private fun notices(u: ResLogin): List<Notification> = runBlocking { use(u); api(NoticeApi::class.java).getNotificationList("ALL", 1).data.orEmpty() }

    /**
     * Leaves the client signed in as the driver; data!! turns a missing trip id into an immediate
     * test failure.
     */
    private fun trip(driver: ResLogin): String = runBlocking {
        use(driver)
        // The plate is registered on the same driver just before the trip is created; a plate
        // added twice across tests is not checked.
        api(MainApi::class.java).addLicensePlate("京A12345")
        // far from the places other tests search, so these trips turn up in no other test's search
        api(CreateApi::class.java).divCreateTrip(ReqCreateTrip(date, "08:00:00", "08:30:00", 3, "布达拉宫", "大昭寺", "",
            listOf(ReqStation("布达拉宫", "08:00:00", "29.65780", "91.11690"), ReqStation("大昭寺", "08:30:00", "29.65290", "91.13220")))).data!!
    }

    /**
     * The price defaults to 30, which the UI later shows as "出价 30元" and the notice info as
     * "1@30元".
     */
    private fun apply(passenger: ResLogin, tripId: String, price: Int = 30) = runBlocking {
        use(passenger)
        // Applies for segment "0-1" with one seat; a null message counts as success, and any
        // message fails the test here.
        assertNull(api(PassDivTripApi::class.java).applyJoinDivTrip(ReqApplyJoinTrip(tripId, "0-1", 1, price)).message)
    }

    /**
     * Set only inside onNoticesTab; app() called before that would hit an uninitialized lateinit.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    /** Reads the running activity (its ViewModels) on the main thread. */
    private fun <T> app(read: (MainActivity) -> T): T { var r: Any? = null; scenario.onActivity { r = read(it) }; @Suppress("UNCHECKED_CAST") return r as T }

    /**
     * Looks in the unmerged tree, so text inside merged clickable items still matches; any count
     * of one or more is true.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Polls through the testsupport waitFor extension on the rule until the text is on screen.
     */
    private fun waitFor(text: String) = compose.waitFor { shows(text) }

    /**
     * Matches the bottom bar's tab by its Tab role and a descendant reading 通知; badge() takes the
     * tab's other text as the number.
     */
    private val noticeTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasAnyDescendant(hasText("通知"))
    /** The number on the bottom bar's 通知 tab (the badge), null while none is drawn. */
    private fun badge(): String? = compose.onAllNodes(hasAnyAncestor(noticeTab) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }.singleOrNull { it != "通知" }

    /** Starts the app as [user], waits for the home screen, taps the 通知 tab and waits for the list's first load. */
    private fun onNoticesTab(user: ResLogin, phone: String, job: () -> Unit) = AppStart.launchAs(user, phone).use {
        // Assigned before anything calls app(), which reads through this scenario.
        scenario = it
        // The 我的 text is taken as the sign that the home screen is drawn; clicking the tab earlier
        // would find no node.
        waitFor("我的")
        // The unmerged tree is needed because the tab's text is a descendant of the clickable tab
        // node.
        compose.onNode(noticeTab, useUnmergedTree = true).performClick()
        // Waits for the ViewModel's first load, so the job never sees the empty list drawn before
        // the data arrives.
        compose.waitFor { app { a -> a.notificationAllViewModel.isInitialized.value } }
        // job runs inside use, so the activity is closed after it returns or throws.
        job()
    }

    @Test fun listPagesExpandsOneItemAndReadingLowersTheBadge() {
        val phone = "13900070001"
        val driver = TestBackend.loginAs(phone, "1")
        val tripId = trip(driver)
        val passenger = TestBackend.loginAs("13900070002", "0")
        // eleven applications made and withdrawn, the twelfth stays: twelve unread notices for the driver
        repeat(11) {
            // Each apply adds one unread notice for the driver.
            apply(passenger, tripId)
            // first() on the passenger's list is taken as the application just made, since the
            // list comes newest first; cancelling leaves the driver's notice in place.
            runBlocking { api(NoticeApi::class.java).applyJoinDivTripCancel(notices(passenger).first().notificationId) }
        }
        // The last application stays pending and is the one expanded later.
        apply(passenger, tripId)

        onNoticesTab(driver, phone) {
            // Eleven withdrawn plus one pending gives twelve unread, drawn as the badge "12".
            compose.waitFor { badge() == "12" }
            // the first page holds ten; the list asks for the second page itself as its end comes near
            compose.onNode(hasScrollAction()).performScrollToIndex(9)
            // Ten from the first page plus two from the second gives 12.
            compose.waitFor { app { it.notificationAllViewModel.notificationList.value.size } == 12 }
            // The second page brought fewer items than a full page, so the ViewModel stops asking
            // for more.
            assertTrue(app { it.notificationAllViewModel.noMoreData.value })
            // Index 12 lies past the twelve items (0 to 11), where the end-of-list footer 没有更多内容了
            // is drawn.
            compose.onNode(hasScrollAction()).performScrollToIndex(12)
            waitFor("没有更多内容了")

            // a click opens the item and reads it once; a second click closes it and counts nothing
            compose.onNode(hasScrollAction()).performScrollToIndex(0)
            // Index 0 is the newest notice, the pending application at price 30.
            compose.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[0].performClick()
            compose.onNodeWithText("出价 30元").assertExists()
            // Reading one notice takes the badge from 12 to 11.
            compose.waitFor { badge() == "11" }
            // The server's own unread count must agree with the badge, so the read was sent, not
            // only counted locally.
            compose.waitFor { runBlocking { api(MainApi::class.java).getNotificationCnt()?.data } == 11 }
            // A second click on the same item collapses it.
            compose.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[0].performClick()
            // Lets any request the click might start finish before the badge is checked.
            compose.waitForIdle()
            compose.onNodeWithText("出价 30元").assertDoesNotExist()
            // Still 11: collapsing marks nothing read.
            assertEquals("11", badge())
        }
    }

    @Test fun swipeOpensDeleteDialogAndConfirmDeletes() {
        val phone = "13900070011"
        val driver = TestBackend.loginAs(phone, "1")
        val tripId = trip(driver)
        apply(TestBackend.loginAs("13900070012", "0"), tripId)

        onNoticesTab(driver, phone) {
            // The driver has one notice here, so the single match is safe to swipe.
            compose.onNodeWithText("乘客申请拼车").performTouchInput { swipeLeft() }
            compose.onNodeWithText("删除通知").assertExists()
            compose.onNodeWithText("确定").performClick()
            // The empty-list text appears once the only notice is gone.
            waitFor("暂无通知")
            // The dialog flag is reset after confirming, so the dialog does not stay open.
            assertFalse(app { it.notificationAllViewModel.showDeleteNotificationDialog })
            // The delete reached the backend; notices() switches the client to the driver first.
            assertTrue(notices(driver).isEmpty())
        }
    }

    @Test fun driverAcceptsOneApplicationAndDeclinesAnotherWithReason() {
        val phone = "13900070021"
        val driver = TestBackend.loginAs(phone, "1")
        val tripId = trip(driver)
        // The first passenger offers 30 and the second 25, so the two notices can be told apart.
        val first = TestBackend.loginAs("13900070022", "0").also { apply(it, tripId, 30) }
        val second = TestBackend.loginAs("13900070023", "0").also { apply(it, tripId, 25) }

        onNoticesTab(driver, phone) {
            // newest first: the second passenger's application, then the first's
            compose.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[1].performClick()
            compose.onNodeWithText("同意").performClick()
            waitFor("已同意")
            // 操作成功 is the top toast shown after the accept succeeds.
            waitFor("操作成功")
            // the top toast covers the list's first item until it goes after 4 s
            compose.mainClock.advanceTimeBy(5_000)
            compose.waitFor { !shows("操作成功") }
            compose.onAllNodesWithText("乘客申请拼车", useUnmergedTree = true)[0].performClick()
            // 婉拒 sends the reason 得加钱, which the rules test shows is the refusal with a reason.
            compose.onNodeWithText("婉拒").performClick()
            waitFor("已婉拒")
            compose.onNodeWithText("得加钱").assertExists()
        }
        // The accepted passenger's copy has status 1 and no feedback.
        assertEquals(listOf(1 to null), notices(first).map { it.status to it.feedback })
        // The declined copy has status 20 and carries the reason as feedback.
        assertEquals(listOf(20 to "得加钱"), notices(second).map { it.status to it.feedback })
    }

    @Test fun passengerCancelsReappliesAtANewPriceAndAbandons() {
        val driver = TestBackend.loginAs("13900070031", "1")
        // Three trips by one driver, created in order, so the passenger's applications can be
        // matched by position.
        val trips = List(3) { trip(driver) }
        val phone = "13900070032"
        val passenger = TestBackend.loginAs(phone, "0")
        // One pending application per trip, first trip first.
        trips.forEach { apply(passenger, it) }
        // the driver declines the second and the third application
        runBlocking {
            // The driver's list is newest first, so take(2) picks the applications for the third
            // and the second trip.
            notices(driver).take(2).forEach { api(NoticeApi::class.java).refusePassJoinTripApply(it.notificationId, "得加钱") }
        }

        onNoticesTab(passenger, phone) {
            // newest first: third (declined), second (declined), first (pending)
            compose.onAllNodesWithText("拼车申请已发送", useUnmergedTree = true)[2].performClick()
            compose.onNodeWithText("取消申请").performClick()
            waitFor("已取消")

            // re-apply: the dialog offers the price of the notice, 30元 → "30"
            compose.onAllNodesWithText("拼车申请已发送", useUnmergedTree = true)[1].performClick()
            compose.onNodeWithText("重新申请").performClick()
            // The dialog is prefilled with the price from the notice info "1@30元", so the field
            // reads "30".
            compose.onNode(hasSetTextAction()).assert(hasText("30"))
            compose.onNode(hasSetTextAction()).performTextReplacement("40")
            compose.onNodeWithText("确定").performClick()
            // The re-application adds one notice, taking the list from 3 to 4.
            compose.waitFor { app { it.notificationAllViewModel.notificationList.value.size } == 4 }
            // In order: the new application (0, 申请中), the third trip still declined (20), the
            // second now 5 (已重新申请), the first cancelled (3, 已取消).
            assertEquals(listOf(0, 20, 5, 3), app { a -> a.notificationAllViewModel.notificationList.value.map { it.status } })
            // The new notice's info keeps the seat count and takes the new price: "1@40元".
            assertEquals("1@40元", app { it.notificationAllViewModel.notificationList.value[0].notificationInfo })
            assertFalse(app { it.notificationAllViewModel.showApplyJoinTripDialog.value })

            // With the new notice at index 0, index 1 is now the third trip's declined
            // application.
            compose.onAllNodesWithText("拼车申请已发送", useUnmergedTree = true)[1].performClick()
            compose.onNodeWithText("放弃").performClick()
            waitFor("已放弃")
        }
        // The backend agrees, with the abandoned copy now at status 4 (已放弃).
        assertEquals(listOf(0, 4, 5, 3), notices(passenger).map { it.status })
    }

    @Test fun passengerOpensInvitationAndAppliesInTheInvitedTripScreen() {
        val phone = "13900070041"
        val passenger = TestBackend.loginAs(phone, "0")
        // The passenger's commuting route runs between points next to the trip's two stations, so
        // the driver can invite it.
        val routeId = runBlocking {
            use(passenger)
            api(CreateApi::class.java).passCreateCommuteRoute(PassReqCreateCommuteRoute("08:00", "布达拉宫", "29.6577", "91.1170",
                "09:00", "大昭寺", "29.6530", "91.1321", 1)).data!!
        }
        val driver = TestBackend.loginAs("13900070042", "1")
        val tripId = trip(driver)
        // The invite call is expected to return 1 in its data.
        runBlocking { assertEquals(1, api(PassRouteApi::class.java).invitePassenger(ReqInvitePassenger(tripId, listOf(routeId))).data) }

        onNoticesTab(passenger, phone) {
            // Expanding the invitation shows the trip's start station.
            compose.onNodeWithText("车主邀请您拼车", useUnmergedTree = true).performClick()
            compose.onNodeWithText("布达拉宫").assertExists()
            compose.onNodeWithText("去查看").performClick()
            // the invited-trip screen opens over the app with the invited trip's segment selected
            waitFor("申请报名")
            // The notice hands the trip id and the trip date to the invited-trip ViewModel before
            // the screen opens.
            assertEquals(tripId to date, app { it.invitedTripViewModel.inviteTripId to it.invitedTripViewModel.tomorrow })
            compose.onNodeWithText("申请报名").performClick()
            compose.onNodeWithText("申请加入行程").assertExists()
            // Types into the last of the text fields on screen.
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.let { n ->
                compose.onAllNodes(hasSetTextAction())[n - 1].performTextInput("30")
            }
            compose.onNodeWithText("确定").performClick()
            waitFor("申请成功，通知页面查看申请状态")
            // The join dialog is closed once the application succeeds.
            assertFalse(shows("申请加入行程"))
        }
        // Newest first: the new application "01", then the invitation "02".
        assertEquals(listOf("01", "02"), notices(passenger).map { it.notificationType })
    }
}

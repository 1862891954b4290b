/*
 * Runs the 我的 tab's account jobs from MainActivity on a fixed 411 by 891 dp screen. These are
 * logging out, the re-login dialog after a 401, deleting the account, switching from passenger to
 * driver, setting and refreshing a licence plate, feedback, and the legal documents. Each test
 * logs in through TestBackend and starts the app with that session through profileOf. It then taps
 * through the tab and checks three things: the toast and web view state in sharedViewModel, the
 * user type in profileViewModel, and what AppDataStore holds on the device. A login with type "1"
 * gives a driver and "0" a passenger, matching the "1" stored after switching to driver.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.testsupport.read

/**
 * The profile jobs driven from the app's start: MainActivity restores a signed-in driver or
 * passenger, the test opens the 我的 tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter for the Robolectric application, used as the context for every AppDataStore call.
     */
    private val app get() = RuntimeEnvironment.getApplication()



    /**
     * Like userType below, this is read on the activity through read, so each call sees the
     * current value.
     */
    private fun ActivityScenario<MainActivity>.shared(): SharedViewModel = read { it.sharedViewModel }
    private fun ActivityScenario<MainActivity>.userType(): UserType = read { it.profileViewModel.userType.value }

    /** Starts the app with [user]'s stored session and opens the 我的 tab of its home screen. */
    private fun profileOf(user: ResLogin, phone: String): ActivityScenario<MainActivity> =
        AppStart.launchAs(user, phone).also {
            // Waits for the home screen, then taps the first node reading 我的, since more than one
            // may match. The 菜单 icon appearing shows the tab is open.
            compose.waitFor { compose.shows("我的") }
            compose.onAllNodesWithText("我的")[0].performClick()
            compose.waitFor { compose.onAllNodesWithContentDescription("菜单").fetchSemanticsNodes().isNotEmpty() }
        }

    /**
     * Used to pick, among the clickable siblings of 未设置, the one that has no content description.
     */
    private val noDescription = SemanticsMatcher("no content description") { SemanticsProperties.ContentDescription !in it.config }

    @Test fun logoutAndReLoginAfter401() {
        val phone = "13900000501"
        val user = TestBackend.loginAs(phone, "1")
        profileOf(user, phone).use { s ->
            compose.onNodeWithContentDescription("菜单").performClick()
            compose.onNodeWithText("退出用户提示").assertExists()
            compose.onNodeWithText("确定").performClick()
            // back to the login screen, the session gone
            compose.waitFor { compose.shows("获取验证码") }
            assertEquals(UserType.NO_LOGIN, s.userType())
            runBlocking { assertNull(AppDataStore.getTokenForLogin(app)) }
        }

        // a stored session whose token the server no longer knows: the first request answers 401
        AppStart.launchAs(user.copy(tokenForLogin = "stale"), phone).use { s ->
            compose.waitFor { compose.shows("我的") }
            compose.onAllNodesWithText("我的")[0].performClick()
            // The 401 answers the tab's first request and brings up the 重新登录 dialog.
            compose.waitFor { compose.shows("重新登录") }
            compose.onNodeWithText("当前账号不存在或者登录信息已过期，请重新登录").assertExists()
            // Confirming ends the session: the user type returns to NO_LOGIN and both the token
            // and the stored user type are removed.
            compose.onNodeWithText("重新登录").performClick()
            compose.waitFor { compose.shows("获取验证码") }
            compose.onNodeWithText("重新登录").assertDoesNotExist()
            assertEquals(UserType.NO_LOGIN, s.userType())
            runBlocking {
                assertNull(AppDataStore.getTokenForLogin(app))
                assertNull(AppDataStore.getUserType(app))
            }
        }
    }

    @Test fun deleteAccountEndsTheSessionForGood() {
        val phone = "13900000601"
        profileOf(TestBackend.loginAs(phone, "0"), phone).use { s ->
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("注销账户"))
            compose.onNodeWithText("注销账户").performClick()
            compose.onNodeWithText("注销用户提示").assertExists()
            compose.onNodeWithText("确定").performClick()
            compose.waitFor { compose.shows("获取验证码") }
            // topToastMsg holds the last toast shown.
            assertEquals("用户注销成功", s.shared().topToastMsg)
            // the next start must not restore the deleted account
            runBlocking { assertNull(AppDataStore.getTokenForLogin(app)) }
        }
    }

    @Test fun switchPassengerToDriver() {
        val phone = "13900000701"
        profileOf(TestBackend.loginAs(phone, "0"), phone).use { s ->
            compose.onNodeWithText("乘客").assertExists()
            compose.onNodeWithContentDescription("切换").performClick()
            compose.onNodeWithText("确认切换成 车主").assertExists()
            compose.onNodeWithText("确定").performClick()
            // the driver's home replaces the passenger's
            compose.waitFor { compose.shows("顺路乘客") }
            assertEquals(UserType.DRIVER, s.userType())
            assertEquals("用户类型切换成功", s.shared().topToastMsg)
            // The stored type becomes "1", the same value the driver logins in these tests are
            // given.
            runBlocking { assertEquals("1", AppDataStore.getUserType(app)) }
        }
    }

    @Test fun driverSetsAndRefreshesLicencePlate() {
        val phone = "13900000801"
        profileOf(TestBackend.loginAs(phone, "1"), phone).use { s ->
            // nothing set on the server yet
            compose.waitFor { compose.shows("未设置") }
            // Of the clickable nodes beside 未设置, the one without a content description opens the
            // plate editor.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("未设置")) and noDescription).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("粤B88888")
            // The confirm control is the clickable sibling of the text field.
            compose.onNode(hasClickAction() and hasAnySibling(hasSetTextAction())).performClick()
            // Success shows as the new plate being saved in AppDataStore.
            compose.waitFor { runBlocking { AppDataStore.getLicensePlate(app) } == "粤B88888" }
            assertEquals("车牌更新成功", s.shared().topToastMsg)
            compose.onNodeWithText("粤B88888").assertExists()

            // refresh reads the plate back from the server
            runBlocking { AppDataStore.saveLicensePlate(app, "") }
            compose.onNodeWithContentDescription("Refresh options").performClick()
            compose.waitFor { runBlocking { AppDataStore.getLicensePlate(app) } == "粤B88888" }
        }
    }

    @Test fun feedbackIsSentAndBlankFeedbackRefused() {
        val phone = "13900000901"
        profileOf(TestBackend.loginAs(phone, "0"), phone).use { s ->
            // a passenger has no licence plate item
            compose.onNodeWithContentDescription("车牌").assertDoesNotExist()
            compose.onNodeWithContentDescription("展开").performClick()
            compose.onNodeWithText("提交").performClick()
            // A blank submission is refused at once with this toast, with no wait for the server.
            assertEquals("建议不能为空", s.shared().topToastMsg)
            compose.onNode(hasSetTextAction()).performTextInput("希望早上七点多一些车主")
            compose.onNodeWithText("提交").performClick()
            compose.waitFor { s.shared().topToastMsg == "反馈提交成功" }
        }
    }

    @Test fun legalDocumentsOpenInTheWebView() {
        val phone = "13900001001"
        profileOf(TestBackend.loginAs(phone, "0"), phone).use { s ->
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("信息共享清单"))
            compose.onNodeWithText("隐私政策").performClick()
            // Lets the tap settle before the shared state is read.
            compose.waitForIdle()
            assertEquals(true, s.shared().isShowWebView)
            // The web view opens on the privacy policy page.
            assertEquals("https://docs.example/pinpintongqin/privacyHtml/privacy-policy.html", s.shared().webViewUrl)
            compose.onNodeWithContentDescription("返回").performClick()
            compose.waitForIdle()
            // 返回 closes the web view again.
            assertEquals(false, s.shared().isShowWebView)

            compose.onNodeWithText("信息共享清单").performClick()
            compose.waitForIdle()
            // The sharing list opens its own page in the same web view.
            assertEquals("https://docs.example/pinpintongqin/privacyHtml/third-party-sdks.html", s.shared().webViewUrl)
        }
    }
}

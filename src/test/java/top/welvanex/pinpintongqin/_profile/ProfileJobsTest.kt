package top.welvanex.pinpintongqin._profile

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._comm.ui.components.Alert_Exception_WebViewScreen
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/**
 * The profile tab (J5–J10) as the driver and passenger home screens show it: ProfileScreen with
 * the activity's ProfileViewModel wired to the SharedViewModel, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileJobsTest {
    @get:Rule val compose = createComposeRule()

    private lateinit var app: Application
    private lateinit var shared: SharedViewModel
    private lateinit var profile: ProfileViewModel

    @Before fun setUp() {
        app = RuntimeEnvironment.getApplication()
        shared = SharedViewModel()
    }

    /** Signs a new user in as the login screen does (token in RetrofitClient, session in the DataStore) and shows the profile. */
    private fun showProfileAs(phone: String, userType: String): String {
        val res = TestBackend.loginAs(phone, userType)
        runBlocking { AppDataStore.setUserInfo(app, res.userId, phone, userType, "", res.tokenForLogin) }
        profile = ProfileViewModel(app).also { it.sharedViewModel = shared }
        profile.updUserType(userType)
        compose.setContent {
            PinPinTongQinTheme {
                ProfileScreen(Modifier.fillMaxSize(), profile)
                // the app's global surfaces (toasts, re-login dialog, web view), as MainContent composes them
                Alert_Exception_WebViewScreen(shared, onReLoginClick = { profile.logOut(); shared.showLoginDialog = false })
            }
        }
        return res.userId
    }

    // network answers come back on the main looper: run it while waiting
    private fun waitFor(what: () -> Boolean) =
        compose.waitUntil(timeoutMillis = 10_000) { shadowOf(Looper.getMainLooper()).idle(); what() }

    private val noDescription = SemanticsMatcher("no content description") { SemanticsProperties.ContentDescription !in it.config }

    @Test fun j5_logoutAndReLoginAfter401() {
        val phone = "13900000501"
        val userId = showProfileAs(phone, "1")
        compose.onNodeWithContentDescription("菜单").performClick()
        compose.onNodeWithText("退出用户提示").assertExists()
        compose.onNodeWithText("确定").performClick()
        waitFor { profile.userType.value == UserType.NO_LOGIN }
        runBlocking { assertNull(AppDataStore.getTokenForLogin(app)) }

        // signed in again, but the server no longer knows the token: any request answers 401
        runBlocking { AppDataStore.setUserInfo(app, userId, phone, "1", "", "stale") }
        RetrofitClient.updateAuthToken("stale", userId)
        profile.updUserType("1")
        profile.getLicensePlate {}
        waitFor { shared.showLoginDialog }
        compose.onNodeWithText("当前账号不存在或者登录信息已过期，请重新登录").assertExists()
        compose.onNodeWithText("重新登录").performClick()
        waitFor { profile.userType.value == UserType.NO_LOGIN }
        compose.onNodeWithText("重新登录").assertDoesNotExist()
        runBlocking {
            assertNull(AppDataStore.getTokenForLogin(app))
            assertNull(AppDataStore.getUserType(app))
        }
    }

    @Test fun j6_deleteAccountEndsTheSessionForGood() {
        showProfileAs("13900000601", "0")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("注销账户"))
        compose.onNodeWithText("注销账户").performClick()
        compose.onNodeWithText("注销用户提示").assertExists()
        compose.onNodeWithText("确定").performClick()
        waitFor { profile.userType.value == UserType.NO_LOGIN }
        assertEquals("用户注销成功", shared.topToastMsg)
        // the next start must not restore the deleted account
        runBlocking { assertNull(AppDataStore.getTokenForLogin(app)) }
    }

    @Test fun j7_switchPassengerToDriver() {
        showProfileAs("13900000701", "0")
        compose.onNodeWithText("乘客").assertExists()
        compose.onNodeWithContentDescription("切换").performClick()
        compose.onNodeWithText("确认切换成 车主").assertExists()
        compose.onNodeWithText("确定").performClick()
        waitFor { profile.userType.value == UserType.DRIVER }
        assertEquals("用户类型切换成功", shared.topToastMsg)
        runBlocking { assertEquals("1", AppDataStore.getUserType(app)) }
        compose.onNodeWithText("车主").assertExists()
    }

    @Test fun j8_driverSetsAndRefreshesLicencePlate() {
        showProfileAs("13900000801", "1")
        // nothing set on the server yet
        waitFor { profile.licensePlate.value == "未设置" }
        compose.onNode(hasClickAction() and hasAnySibling(hasText("未设置")) and noDescription).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("粤B88888")
        compose.onNode(hasClickAction() and hasAnySibling(hasSetTextAction())).performClick()
        waitFor { runBlocking { AppDataStore.getLicensePlate(app) } == "粤B88888" }
        assertEquals("车牌更新成功", shared.topToastMsg)
        compose.onNodeWithText("粤B88888").assertExists()

        // refresh reads the plate back from the server
        runBlocking { AppDataStore.saveLicensePlate(app, "") }
        compose.onNodeWithContentDescription("Refresh options").performClick()
        waitFor { runBlocking { AppDataStore.getLicensePlate(app) } == "粤B88888" }
        // a passenger has no licence plate item
        profile.updUserType("0")
        compose.waitForIdle()
        compose.onNodeWithText("粤B88888").assertDoesNotExist()
    }

    @Test fun j9_feedbackIsSentAndBlankFeedbackRefused() {
        showProfileAs("13900000901", "0")
        compose.onNodeWithContentDescription("展开").performClick()
        compose.onNodeWithText("提交").performClick()
        assertEquals("建议不能为空", shared.topToastMsg)
        compose.onNode(hasSetTextAction()).performTextInput("希望早上七点多一些车主")
        compose.onNodeWithText("提交").performClick()
        waitFor { shared.topToastMsg == "反馈提交成功" }
    }

    @Test fun j10_legalDocumentsOpenInTheWebView() {
        showProfileAs("13900001001", "0")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("信息共享清单"))
        compose.onNodeWithText("隐私政策").performClick()
        compose.waitForIdle()
        assertEquals(true, shared.isShowWebView)
        assertEquals("https://docs.example/pinpintongqin/privacyHtml/privacy-policy.html", shared.webViewUrl)
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitForIdle()
        assertEquals(false, shared.isShowWebView)

        compose.onNodeWithText("信息共享清单").performClick()
        compose.waitForIdle()
        assertEquals("https://docs.example/pinpintongqin/privacyHtml/third-party-sdks.html", shared.webViewUrl)
    }
}

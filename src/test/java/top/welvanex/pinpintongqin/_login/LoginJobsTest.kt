package top.welvanex.pinpintongqin._login

import android.app.Application
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.datastore.preferences.core.edit
import cn.jpush.android.api.JPushInterface
import java.time.Duration
import kotlin.math.atan2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.appDataStore
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._profile.ProfileViewModel
import top.welvanex.pinpintongqin._comm.ui.components.Alert_Exception_WebViewScreen
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/**
 * The login screen (J1–J4, the login side of J13) as the root content shows it before anyone is
 * signed in: LoginScreen(loginViewModel, profileViewModel), both wired to the SharedViewModel as
 * MainActivity.onCreate does, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// NATIVE: real text layout, so a tap can land on a link inside the policy text
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest {
    @get:Rule val compose = createComposeRule()

    private lateinit var app: Application
    private lateinit var shared: SharedViewModel
    private lateinit var login: LoginViewModel
    private lateinit var profile: ProfileViewModel

    @Before fun setUp() {
        app = RuntimeEnvironment.getApplication()
        shared = SharedViewModel()
        login = LoginViewModel(app).also { it.sharedViewModel = shared }
        profile = ProfileViewModel(app).also { it.sharedViewModel = shared }
    }

    /** Stored consent: null = never answered. The signed-in session is cleared. */
    private fun storedState(privacyAgreed: Boolean?) = runBlocking {
        AppDataStore.clearAllData(app)
        app.appDataStore.edit {
            if (privacyAgreed == null) it.remove(AppDataStore.PreferencesKeys.PRIVACY_AGREED)
            else it[AppDataStore.PreferencesKeys.PRIVACY_AGREED] = privacyAgreed
        }
    }

    private fun showLoginScreen() = compose.setContent {
        PinPinTongQinTheme {
            LoginScreen(login, profile)
            // the app's global surfaces (toasts, re-login dialog, web view), as MainContent composes them
            Alert_Exception_WebViewScreen(shared, onReLoginClick = { profile.logOut(); shared.showLoginDialog = false })
        }
    }

    // network answers and the view model's delays run on the main looper: run it while waiting
    private fun waitFor(what: () -> Boolean) = compose.waitUntil(timeoutMillis = 10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); what()
    }

    @Test fun j1_storedSessionIsRestored() {
        val phone = "13700000101"
        val res = TestBackend.loginAs(phone, "0")
        storedState(true)
        runBlocking {
            AppDataStore.setUserInfo(app, res.userId, phone, "0", "", res.tokenForLogin)
            AppDataStore.saveRegIdForPush(app, "reg-$phone")
        }
        RetrofitClient.updateAuthToken("", "")
        showLoginScreen()
        waitFor { profile.userType.value == UserType.PASSENGER }
        // the restored token signs the next request
        profile.getLicensePlate {}
        waitFor { profile.licensePlate.value == "未设置" }
        assertFalse(shared.showLoginDialog)
    }

    @Test fun j2_privacyPolicyReadDisagreeAndAgree() {
        storedState(false)
        showLoginScreen()
        // refused before: the refusal screen, its button reopens the policy
        compose.onNodeWithText("不同意隐私政策").performClick()
        compose.onNodeWithText("服务条款和隐私政策").assertExists()

        // a link opens the document in the web view; closing it brings the policy back
        val text = compose.onNode(hasText("我们希望通过", substring = true)).fetchSemanticsNode()
        val layout = ArrayList<androidx.compose.ui.text.TextLayoutResult>()
        text.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        val linkAt = layout[0].layoutInput.text.text.indexOf("《隐私政策》") + 2
        val box = layout[0].getBoundingBox(linkAt)
        compose.onNode(hasText("我们希望通过", substring = true)).performTouchInput { click(box.center) }
        compose.waitForIdle()
        assertTrue(shared.isShowWebView)
        assertEquals("https://docs.example/privacyHtml/privacy-policy.html", shared.webViewUrl)
        compose.onNodeWithText("服务条款和隐私政策").assertDoesNotExist()
        compose.onNodeWithContentDescription("返回").performClick()
        compose.onNodeWithText("服务条款和隐私政策").assertExists()

        compose.onNodeWithText("不同意").performClick()
        compose.onNodeWithText("服务条款和隐私政策").assertDoesNotExist()
        compose.onNodeWithText("不同意隐私政策").performClick()
        compose.onNodeWithText("同意").performClick()
        compose.onNodeWithText("获取验证码").assertExists()
        waitFor { runBlocking { AppDataStore.getPrivacyAgreed(app) } == true }
        // consent starts push registration (J13)
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
    }

    @Test fun j3_j4_loginWithCaptchaAndSmsCodeThenChooseUserType() {
        val phone = "13700000301"
        storedState(true)
        showLoginScreen()
        waitFor { login.loginUiState.value == LoginViewModel.LoginUiState.ShowLoginForm }

        // empty fields are refused before any request
        compose.onNodeWithText("登录").performClick()
        waitFor { shared.topToastMsg == "手机号或验证码格式不对" }

        // the code can be asked for only with 11 digits
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone.dropLast(1))
        compose.onNodeWithText("获取验证码").assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone.takeLast(1))
        compose.onNodeWithText("获取验证码").assertIsEnabled().performClick()

        // the rotation captcha: turn the picture upright with the slider
        compose.onNodeWithText("请调整图片至正确角度").assertExists()
        val image = compose.onNodeWithContentDescription("待旋转验证图片").fetchSemanticsNode().layoutInfo.coordinates
        val p0 = image.localToRoot(Offset.Zero)
        val p1 = image.localToRoot(Offset(image.size.width.toFloat(), 0f))
        val angle = (Math.toDegrees(atan2((p1.y - p0.y).toDouble(), (p1.x - p0.x).toDouble())) + 360) % 360
        val slider = if (angle >= 180) 50 + (360 - angle) / 3.6 else 50 - angle / 3.6
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(slider.toFloat()) }
        waitFor { shared.topToastMsg == "验证码已发送，请注意查收" }
        compose.onNodeWithText("请调整图片至正确角度").assertDoesNotExist()
        assertTrue(login.isCountingDown.value)

        // a wrong code is refused
        val code = TestBackend.smsCode(phone)
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(wrong)
        compose.onNodeWithText("登录").performClick()
        waitFor { shared.topToastMsg == "手机号和验证码不匹配" }

        // the right code signs in; a new user chooses the user type
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(code)
        compose.onNodeWithText("登录").performClick()
        waitFor { login.isSHowSelectUserTypeDialog.value }
        runBlocking {
            assertEquals("3", AppDataStore.getUserType(app))
            // the push registration id went with the login and is kept (J13)
            assertEquals(JPushInterface.getRegistrationID(app), AppDataStore.getRegIdForPush(app))
        }
        compose.onNodeWithText("请选择用户类型").assertExists()
        compose.onNodeWithText("车主").performClick()
        compose.onNodeWithText("确定").performClick()
        waitFor { profile.userType.value == UserType.DRIVER }
        runBlocking { assertEquals("1", AppDataStore.getUserType(app)) }
        compose.onNodeWithText("请选择用户类型").assertDoesNotExist()
    }
}

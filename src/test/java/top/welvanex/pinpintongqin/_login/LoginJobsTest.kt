package top.welvanex.pinpintongqin._login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.test.core.app.ActivityScenario
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.turnCaptchaUpright
import top.welvanex.pinpintongqin.testsupport.waitFor
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.testsupport.read

/**
 * The login jobs (and the login side of push registration) driven from the app's start, MainActivity, against
 * the backend stand-in: a stored session restored, or a fresh install going through the login screen.
 */
@RunWith(RobolectricTestRunner::class)
// NATIVE: real text layout, so a tap can land on a link inside the policy text
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()



    private fun ActivityScenario<MainActivity>.shared(): SharedViewModel = read { it.sharedViewModel }

    // the device's push registration id, read through the application the view models hold (under
    // Robolectric the ViewModel factory keeps the first test's application)
    private fun ActivityScenario<MainActivity>.regId(): String =
        read { JPushInterface.getRegistrationID(it.loginViewModel.getApplication()) }


    @Test fun storedSessionIsRestored() {
        val phone = "13700000101"
        RetrofitClient.updateAuthToken("", "")
        AppStart.launchAs(TestBackend.loginAs(phone, "0"), phone).use { s ->
            compose.waitFor { compose.shows("顺路车主") }
            assertEquals(UserType.PASSENGER, s.read { it.profileViewModel.userType.value })
            // the restored token signs the next request
            s.onActivity { it.profileViewModel.getLicensePlate {} }
            compose.waitFor { s.read { it.profileViewModel.licensePlate.value } == "未设置" }
            assertFalse(s.shared().showLoginDialog)
        }
    }

    @Test fun privacyPolicyReadDisagreeAndAgree() {
        AppStart.launchFresh().use { s ->
            // first launch: the policy is asked for
            compose.waitFor { compose.shows("服务条款和隐私政策") }
            // a link opens the document in the web view; closing it brings the policy back
            val text = compose.onNode(hasText("我们希望通过", substring = true)).fetchSemanticsNode()
            val layout = ArrayList<androidx.compose.ui.text.TextLayoutResult>()
            text.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            val linkAt = layout[0].layoutInput.text.text.indexOf("《隐私政策》") + 2
            val box = layout[0].getBoundingBox(linkAt)
            compose.onNode(hasText("我们希望通过", substring = true)).performTouchInput { click(box.center) }
            compose.waitForIdle()
            assertTrue(s.shared().isShowWebView)
            assertEquals("https://docs.example/privacyHtml/privacy-policy.html", s.shared().webViewUrl)
            compose.onNodeWithText("服务条款和隐私政策").assertDoesNotExist()
            compose.onNodeWithContentDescription("返回").performClick()
            compose.onNodeWithText("服务条款和隐私政策").assertExists()

            // refused: the refusal screen, its button reopens the policy
            compose.onNodeWithText("不同意").performClick()
            compose.onNodeWithText("服务条款和隐私政策").assertDoesNotExist()
            compose.waitFor { runBlocking { AppDataStore.getPrivacyAgreed(app) } == false && compose.shows("不同意隐私政策") }
            compose.onNodeWithText("不同意隐私政策").performClick()
            compose.onNodeWithText("同意").performClick()
            compose.onNodeWithText("获取验证码").assertExists()
            // consent is kept and starts push registration
            compose.waitFor { runBlocking { AppDataStore.getPrivacyAgreed(app) } == true && s.regId().isNotEmpty() }
        }
    }

    @Test fun loginWithCaptchaAndSmsCodeThenChooseUserType() {
        val phone = "13700000301"
        AppStart.launchFresh().use { s ->
            val shared = s.shared()
            compose.waitFor { compose.shows("服务条款和隐私政策") }
            compose.onNodeWithText("同意").performClick()

            // empty fields are refused before any request
            compose.onNodeWithText("登录").performClick()
            compose.waitFor { shared.topToastMsg == "手机号或验证码格式不对" }

            // the code can be asked for only with 11 digits
            compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone.dropLast(1))
            compose.onNodeWithText("获取验证码").assertIsNotEnabled()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone.takeLast(1))
            compose.onNodeWithText("获取验证码").assertIsEnabled().performClick()

            // the rotation captcha: turn the picture upright with the slider
            compose.onNodeWithText("请调整图片至正确角度").assertExists()
            compose.turnCaptchaUpright()
            compose.waitFor { shared.topToastMsg == "验证码已发送，请注意查收" }
            compose.onNodeWithText("请调整图片至正确角度").assertDoesNotExist()
            assertTrue(s.read { it.loginViewModel.isCountingDown.value })

            // a wrong code is refused
            val code = TestBackend.smsCode(phone)
            val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput(wrong)
            compose.onNodeWithText("登录").performClick()
            compose.waitFor { shared.topToastMsg == "手机号和验证码不匹配" }

            // the right code signs in; a new user chooses the user type
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(code)
            compose.onNodeWithText("登录").performClick()
            compose.waitFor { compose.shows("请选择用户类型") }
            val regId = s.regId()
            runBlocking {
                assertEquals("3", AppDataStore.getUserType(app))
                // the push registration id went with the login and is kept
                assertEquals(regId, AppDataStore.getRegIdForPush(app))
            }
            compose.onNodeWithText("车主").performClick()
            compose.onNodeWithText("确定").performClick()
            // the driver's home replaces the login screen
            compose.waitFor { compose.shows("顺路乘客") }
            runBlocking { assertEquals("1", AppDataStore.getUserType(app)) }
            compose.onNodeWithText("请选择用户类型").assertDoesNotExist()
        }
    }
}

/*
 * Starts the app under Robolectric on a fixed 411×891dp screen with native graphics, against
 * TestBackend, and checks where each start lands. Two tests go through the full login flow from a
 * fresh install via logInThroughScreen. The third starts with a session TestBackend already issued
 * plus a push flag, skipping login. Each launch is closed by use at the end of its test.
 */
package top.welvanex.pinpintongqin

import android.app.NotificationManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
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
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** The start: MainActivity on a fresh install, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    /**
     * The empty rule launches no activity itself; AppStart starts MainActivity, and the rule only
     * finds and drives its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()




    /** Agrees to the policy, solves the captcha, logs in with the code from the stand-in's log, chooses a user type. */
    private fun logInThroughScreen(phone: String, userTypeLabel: String) {
        compose.waitFor { compose.shows("服务条款和隐私政策") }
        compose.onNodeWithText("同意").performClick()
        // Text fields are found by position: index 0 takes the phone number and, after the
        // captcha, index 1 takes the code. Reordering the fields breaks this.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("获取验证码").performClick()
        compose.turnCaptchaUpright()
        // smsCode fails until the backend has issued a code for this phone, so runCatching turns
        // the wait into polling.
        compose.waitFor { runCatching { TestBackend.smsCode(phone) }.isSuccess }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(TestBackend.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        compose.waitFor { compose.shows("请选择用户类型") }
        compose.onNodeWithText(userTypeLabel).performClick()
        compose.onNodeWithText("确定").performClick()
    }

    @Test fun freshInstallLogsInAsDriverAndReachesTheDriverHome() {
        AppStart.launchFresh().use {
            // the application made the notification channels
            val nm = app.getSystemService(NotificationManager::class.java)!!
            // Checked before logging in, so the channels must come from application start.
            assertEquals(setOf("tripStatus", "acceptInvite", "market"), nm.notificationChannels.map { it.id }.toSet())
            logInThroughScreen("13900000001", "车主")
            compose.waitFor { compose.shows("顺路乘客") }
            assertTrue(compose.shows("通勤路线") && compose.shows("我的行程"))
        }
    }

    @Test fun freshInstallLogsInAsPassengerAndReachesThePassengerHome() {
        AppStart.launchFresh().use {
            logInThroughScreen("13900000002", "乘客")
            compose.waitFor { compose.shows("顺路车主") }
        }
    }

    @Test fun tappedPushOpensTheRestoredSessionOnTheNotificationsTab() {
        val phone = "13900000003"
        AppStart.launchAs(TestBackend.loginAs(phone, "1"), phone, openFromMsg = "Y").use {
            compose.waitFor { compose.shows("通知") && compose.shows("顺路乘客") }
            // 我的行程 shows on the driver home, so its absence shows the start did not land on the
            // home tab.
            assertTrue(!compose.shows("我的行程"))
        }
    }
}

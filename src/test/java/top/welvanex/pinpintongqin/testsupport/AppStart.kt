package top.welvanex.pinpintongqin.testsupport

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import kotlin.math.atan2
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import top.welvanex.pinpintongqin._comm.appDataStore
import androidx.lifecycle.ViewModelProvider
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._login.retrofit.ResLogin

/**
 * Starts the app as a returning user: the session of [user] (signed in through TestBackend.loginAs)
 * is stored the way a login stores it, the privacy policy agreed, then MainActivity is launched, so
 * the test drives the app from its own start (it restores the session and shows the home screen).
 * The activity's ViewModels are its internal fields (scenario.onActivity { it.mainViewModel ... }).
 */
object AppStart {
    /** Fresh install: no session, the privacy question never answered. */
    fun launchFresh(): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        runBlocking {
            AppDataStore.clearAllData(app)
            app.appDataStore.edit { it.remove(AppDataStore.PreferencesKeys.PRIVACY_AGREED) }
        }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    fun launchAs(user: ResLogin, phone: String, openFromMsg: String? = null): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // what a new process would not keep from an earlier test: the ViewModel factory holds the
        // first test's Application, the cached MapView the camera another test left
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        LifecycleAwareMapViewManager::class.java.getDeclaredField("cachedMapView").apply { isAccessible = true }.set(null, null)
        runBlocking {
            AppDataStore.clearAllData(app)
            // no position kept from an earlier test: the maps open at the app's default centre
            app.appDataStore.edit { it.remove(AppDataStore.PreferencesKeys.PRE_LOCATION); it.remove(AppDataStore.PreferencesKeys.PRE_CITY) }
            AppDataStore.savePrivacyAgreed(app, true)
            AppDataStore.saveRegIdForPush(app, "reg-$phone")
            AppDataStore.setUserInfo(app, user.userId, phone, user.userType, "", user.tokenForLogin)
        }
        val intent = Intent(app, MainActivity::class.java)
        if (openFromMsg != null) intent.putExtra("openFromMsg", openFromMsg)
        return ActivityScenario.launch(intent)
    }
}

/** Reads from the running MainActivity on the main thread (its ViewModels are internal fields). */
fun <T> ActivityScenario<MainActivity>.read(what: (MainActivity) -> T): T {
    var v: T? = null
    onActivity { v = what(it) }
    @Suppress("UNCHECKED_CAST") return v as T
}

/** Waits on the app's screen, running the main looper meanwhile (the ViewModels' coroutines resume there after each request). */
fun ComposeTestRule.waitFor(timeoutMs: Long = 10_000, what: () -> Boolean) = waitUntil(timeoutMs) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); what()
}

fun ComposeTestRule.shows(text: String, substring: Boolean = false) = onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

/** The rotation captcha: reads the picture's angle on screen and sets the slider that turns it upright. */
fun ComposeTestRule.turnCaptchaUpright() {
    val image = onNodeWithContentDescription("待旋转验证图片").fetchSemanticsNode().layoutInfo.coordinates
    val p0 = image.localToRoot(Offset.Zero)
    val p1 = image.localToRoot(Offset(image.size.width.toFloat(), 0f))
    val angle = (Math.toDegrees(atan2((p1.y - p0.y).toDouble(), (p1.x - p0.x).toDouble())) + 360) % 360
    val slider = if (angle >= 180) 50 + (360 - angle) / 3.6 else 50 - angle / 3.6
    onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        .performSemanticsAction(SemanticsActions.SetProgress) { it(slider.toFloat()) }
}

/*
 * Drives MainActivity under Robolectric to check when the notification and location permissions
 * are requested and what the user sees around each request. Each scenario launches the activity,
 * waits on Compose text with waitFor and shows, and reads the last permission request from the
 * activity's shadow. A denial is fed back by calling onRequestPermissionsResult directly, and
 * settings screens are checked through the application's next started intent. The location test
 * ends with a simulated GPS fix that must reach both the DataStore and the map view model, so the
 * @After step removes the stored position and city.
 */
package top.welvanex.pinpintongqin

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.appDataStore
import top.welvanex.pinpintongqin.testsupport.AppStart
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** Notification permission and location permission + the locate-me button, driven from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PermissionJobsTest {
    /**
     * An empty compose rule sets no content of its own; it lets the test find and wait on the
     * Compose UI of whichever activity ActivityScenario launches.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric provides
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()



    /** The position found stays in the DataStore (a clear keeps it): take it out for the tests that follow. */
    @After fun forgetPosition() = runBlocking {
        // Both the position and the city keys are removed, because the locate-me test writes the
        // position and these values outlive clearAllData.
        app.appDataStore.edit { it.remove(AppDataStore.PreferencesKeys.PRE_LOCATION); it.remove(AppDataStore.PreferencesKeys.PRE_CITY) }
        // Makes runBlocking, and so the expression-bodied function, return Unit instead of the
        // Preferences that edit yields; JUnit only runs @After methods that return void.
        Unit
    }

    /**
     * Returns null while nothing has been requested, which serves both to assert that no request
     * was made and as the condition waitFor polls on.
     */
    private fun lastRequest(scenario: ActivityScenario<MainActivity>): ShadowActivity.PermissionsRequest? {
        var request: ShadowActivity.PermissionsRequest? = null
        // onActivity runs the block on the activity's thread and returns only after it has run, so
        // the local is set by the time it is returned.
        scenario.onActivity { request = shadowOf(it).lastRequestedPermission }
        return request
    }

    /**
     * The same phone number signs in three times. Shadow state set between launches (the rationale
     * flag, the granted permission, notifications switched off) carries into the later launches of
     * this test.
     */
    @Test fun notificationPermissionIsAskedOfSignedInUsersOnlyWithTheRationaleAfterADenial() {
        // the login screen asks nothing
        runBlocking { AppDataStore.clearAllData(app); AppDataStore.savePrivacyAgreed(app, true) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitFor { compose.shows("获取验证码") }
            // Nothing is requested while the login screen, with its 获取验证码 button, is showing.
            assertNull(lastRequest(scenario))
            assertFalse(compose.shows("需要通知权限"))
        }

        // a signed-in driver is asked at once
        val phone = "13500001101"
        AppStart.launchAs(TestBackend.loginAs(phone, "1"), phone).use { scenario ->
            compose.waitFor { lastRequest(scenario) != null }
            // The request holds exactly the one notification permission, and with no earlier
            // denial no explanation comes before it.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), lastRequest(scenario)!!.requestedPermissions.toList())
            assertFalse(compose.shows("需要通知权限"))
        }

        // after an earlier denial the explanation comes first; "去打开" asks
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        AppStart.launchAs(TestBackend.loginAs(phone, "1"), phone).use { scenario ->
            compose.waitFor { compose.shows("需要通知权限") }
            // With the rationale flag set, the explanation shows and nothing is requested until
            // 去打开 is tapped.
            assertNull(lastRequest(scenario))
            compose.onNodeWithText("去打开").performClick()
            compose.waitFor { lastRequest(scenario) != null }
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), lastRequest(scenario)!!.requestedPermissions.toList())
            assertFalse(compose.shows("需要通知权限"))

            // refused: the notice asks for the permission; its "去打开" leads to the app's notification settings
            val request = lastRequest(scenario)!!
            // Robolectric shows no system prompt, so the refusal is delivered by calling the
            // result callback with the request's own code and permissions and a single DENIED.
            scenario.onActivity { it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
            compose.waitFor { compose.shows("通知权限关闭状态，请允许通知权限，以便及时接收重要消息") }
            compose.onNodeWithText("去打开").performClick()
            compose.waitFor { !compose.shows("需要通知权限") }
            // nextStartedActivity takes the latest intent started through the application, here
            // the one fired by the notice's 去打开.
            val settings = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
            assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        }

        // the permission held with the app's notifications switched off: the notice asks to switch them on
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission alone is not enough. With the app's notifications disabled in
        // NotificationManager, the notice still appears, with its own wording.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppStart.launchAs(TestBackend.loginAs(phone, "1"), phone).use {
            compose.waitFor { compose.shows("通知权限关闭状态，为了及时收到行程状态变化和系统提醒，请打开通知") }
        }
    }

    /**
     * Walks the whole locate-me path on one screen: explanation, request, a permanent refusal that
     * leads to settings, then a grant and a real fix.
     */
    @Test fun locateMeExplainsAsksThenTakesThePosition() {
        val phone = "13500001201"
        val fine = Manifest.permission.ACCESS_FINE_LOCATION
        val coarse = Manifest.permission.ACCESS_COARSE_LOCATION
        AppStart.launchAs(TestBackend.loginAs(phone, "1"), phone).use { scenario ->
            compose.waitFor { compose.shows("顺路乘客") }
            // Several nodes carry the text 顺路乘客, so the first one is clicked explicitly.
            compose.onAllNodesWithText("顺路乘客")[0].performClick()
            compose.waitFor { compose.shows("站点需求") }
            compose.onNodeWithText("站点需求").performClick()
            // The click counts as done once a second 站点需求 node exists, rather than after a fixed
            // pause.
            compose.waitFor { compose.onAllNodesWithText("站点需求").fetchSemanticsNodes().size == 2 }

            // no permission: the explanation, whose 确定 asks for it
            compose.onNodeWithContentDescription("获取位置").performClick()
            compose.waitFor { compose.shows("需要位置权限") }
            compose.onNodeWithText("确定").performClick()
            // Checks containment rather than equality, since other permissions may be requested
            // along with the fine one.
            compose.waitFor { !compose.shows("需要位置权限") && lastRequest(scenario)?.requestedPermissions?.contains(fine) == true }

            // refused for good: the next tap leads to the app's settings page
            val request = lastRequest(scenario)!!
            // Every requested permission is answered DENIED; the array is sized from the request
            // so the lengths match.
            scenario.onActivity {
                it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            compose.onNodeWithContentDescription("获取位置").performClick()
            compose.waitFor { compose.shows("需要位置权限") }
            compose.onNodeWithText("确定").performClick()
            compose.waitFor { !compose.shows("需要位置权限") }
            // After the refusal, the explanation's 确定 opens the application details settings page
            // instead of requesting again.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

            // granted there; back in the app the button takes the position: map centred, position kept
            shadowOf(app).grantPermissions(fine, coarse)
            // Stepping down to CREATED and back to RESUMED takes the activity through its resume
            // path, as a return from the settings page would, so it sees the new grant.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            val platform = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Location services and the GPS provider must both be enabled on the shadow
            // LocationManager, or no fix is delivered.
            shadowOf(platform).setLocationEnabled(true)
            shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            compose.onNodeWithContentDescription("获取位置").performClick()
            // The fix is simulated after the tap, so it answers the request the button has just
            // started.
            shadowOf(platform).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.27415; longitude = 120.15515; accuracy = 5f; time = System.currentTimeMillis()
            })
            // The stored form is latitude and longitude at five decimals joined by a semicolon:
            // 30.27415 and 120.15515 become "30.27415;120.15515".
            compose.waitFor { runBlocking { AppDataStore.getPreLocationFlow(app).first() } == "30.27415;120.15515" }
            assertFalse(compose.shows("需要位置权限"))
            // the map moves to it
            var centre: LatLng? = null
            // The view model's value is read on the activity's thread and copied out; waitFor
            // repeats until the map centre has reached the new latitude.
            compose.waitFor { scenario.onActivity { centre = it.divPassNeedStationViewModel.preCenterPoint.value }; centre?.latitude == 30.27415 }
            assertEquals(120.15515, centre!!.longitude, 1e-9)
        }
    }
}

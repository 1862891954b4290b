/*
 * Runs the push SDK's init on the Robolectric application and checks the two jobs of
 * MyJPushReceiver. The first is storing the registration id the SDK hands out in AppDataStore. The
 * second is starting MainActivity when a notification is opened.
 */
package top.welvanex.pinpintongqin.jpush

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._comm.AppDataStore

/** The push registration id that init gives reaches MyJPushReceiver, which keeps it (reg_id_for_push); a tapped notification opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MyJPushReceiverTest {
    @Test fun keepsRegistrationIdAndOpensAppOnTappedNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        JPushInterface.init(app)
        // Runs the main looper's pending work, so the registration callback reaches the receiver
        // before the store is read.
        shadowOf(Looper.getMainLooper()).idle()
        val regId = JPushInterface.getRegistrationID(app)
        assertTrue(regId.isNotEmpty())
        assertEquals(regId, runBlocking { AppDataStore.getRegIdForPush(app) })

        // The broadcast targets the app's own package and category and carries the
        // notification-opened action as its extra.
        app.sendBroadcast(Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.packageName)
            .addCategory(app.packageName).putExtra(JPushInterface.EXTRA_ACTION, JPushInterface.ACTION_NOTIFICATION_OPENED))
        shadowOf(Looper.getMainLooper()).idle()
        // The last activity started, which must be MainActivity marked as opened from a message.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("Y", opened.getStringExtra("openFromMsg"))
    }
}

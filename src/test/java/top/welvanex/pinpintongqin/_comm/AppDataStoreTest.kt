package top.welvanex.pinpintongqin._comm

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test fun loginIsSavedAndLogoutClearsOnlyTheLogin() = runTest {
        AppDataStore.saveRegIdForPush(context, "push-1")
        AppDataStore.savePrivacyAgreed(context, true)
        AppDataStore.savePreLocation(context, "31.23041;121.47370")
        AppDataStore.setUserInfo(context, "42", "13812345678", "1", "沪A12345", "tok")

        assertEquals("42", AppDataStore.getUserId(context))
        assertEquals("1", AppDataStore.getUserType(context))
        assertEquals("tok", AppDataStore.getTokenForLogin(context))
        assertEquals("沪A12345", AppDataStore.getLicensePlate(context))
        assertEquals("13812345678", AppDataStore.getTelephoneFlow(context).first())

        AppDataStore.clearAllData(context)

        assertNull(AppDataStore.getUserId(context))
        assertNull(AppDataStore.getUserType(context))
        assertNull(AppDataStore.getTokenForLogin(context))
        assertNull(AppDataStore.getLicensePlate(context))
        assertNull(AppDataStore.getTelephoneFlow(context).first())
        // the push id, the privacy answer and the last location survive a logout
        assertEquals("push-1", AppDataStore.getRegIdForPush(context))
        assertTrue(AppDataStore.getPrivacyAgreed(context))
        assertEquals("31.23041;121.47370", AppDataStore.getPreLocationFlow(context).first())
    }
}

package top.welvanex.pinpintongqin.network

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import top.welvanex.pinpintongqin._login.retrofit.ApiService
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** Login through the app's own login ApiService and RetrofitClient against the backend stand-in. */
// In Robolectric's sandbox: a failed suspend call in a plain JUnit test makes kotlinx-coroutines
// initialise android.os.Build in the system class loader, which breaks every later Robolectric test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendLoginTest {
    private val api by lazy { TestBackend.ensureStarted(); RetrofitClient.client.create(ApiService::class.java) }

    @Test fun loginWithLoggedCodeWrongCodeRefusedAndNoTokenIs401() = runBlocking {
        val phone = "13800000001"
        api.getVerificationCode(phone, "reg1")
        val code = TestBackend.smsCode(phone)
        assertTrue(code.matches(Regex("\\d{6}")))
        val wrong = if (code == "000000") "111111" else "000000"
        assertEquals("MISS", api.loginForAndroid(phone, wrong, "reg1", 1).message)

        val first = api.loginForAndroid(phone, code, "reg1", 1)
        assertNull(first.message)
        assertEquals("3", first.data!!.userType)

        // a call without the token is answered 401 (SharedViewModel.handleException shows the login dialog)
        RetrofitClient.updateAuthToken("", "")
        try { api.setUserType(1); fail("no 401") } catch (e: HttpException) { assertEquals(401, e.code()) }

        RetrofitClient.updateAuthToken(first.data!!.tokenForLogin, first.data!!.userId)
        assertNull(api.setUserType(1).message)
        // the next login of the same phone finds the same user with the chosen type
        val again = TestBackend.loginAs(phone, "")
        assertEquals(first.data!!.userId, again.userId)
        assertEquals("1", again.userType)
    }
}

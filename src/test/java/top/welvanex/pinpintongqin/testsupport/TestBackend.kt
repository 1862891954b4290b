package top.welvanex.pinpintongqin.testsupport

import backendstub.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import top.welvanex.pinpintongqin._login.retrofit.ApiService
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin.network.RetrofitClient
import java.io.File

/**
 * The backend stand-in (stubs/backendstub) for tests: one server for the whole JVM, found again
 * through the system properties pinpin.baseUrl and pinpin.backendLog (Robolectric may load this
 * class in several class loaders). Call ensureStarted() before RetrofitClient is first touched.
 * The server keeps its data for the whole run: use distinct phone numbers per test (11 digits
 * starting with 1, or the text-message stand-in answers SMS_SEND_FAILED).
 * Under surefire, TestBackendListener has already started it before the first test, so that
 * MyApplication.onCreate (which touches RetrofitClient) finds pinpin.baseUrl set.
 */
object TestBackend {
    fun ensureStarted(): String = synchronized(System.getProperties()) {
        System.getProperty("pinpin.baseUrl")?.let { return it }
        val log = File.createTempFile("backend-stub", ".log").apply { deleteOnExit() }
        val server = BackendServer(0, "127.0.0.1", log).start()
        System.setProperty("pinpin.backendLog", log.path)
        val url = "http://127.0.0.1:${server.port}/app/"
        System.setProperty("pinpin.baseUrl", url)
        url
    }

    /** The latest code the stand-in's text-message service wrote for this phone. */
    fun smsCode(phone: String): String {
        val log = File(System.getProperty("pinpin.backendLog") ?: error("TestBackend not started"))
        val prefix = "SMS code for $phone: "
        return log.readLines().last { it.startsWith(prefix) }.removePrefix(prefix).trim()
    }

    /** Signs a user in through the app's own login ApiService and hands the token to RetrofitClient. */
    fun loginAs(phone: String, userType: String): ResLogin = runBlocking {
        ensureStarted()
        val api = RetrofitClient.client.create(ApiService::class.java)
        api.getVerificationCode(phone, "reg-$phone")
        val res = api.loginForAndroid(phone, smsCode(phone), "reg-$phone", 1).data!!
        RetrofitClient.updateAuthToken(res.tokenForLogin, res.userId)
        if (userType == "0" || userType == "1") {
            api.setUserType(userType.toInt())
            res.copy(userType = userType)
        } else res
    }
}

/** Surefire's JUnit listener (pom.xml): starts the stand-in before any test class is loaded. */
class TestBackendListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        TestBackend.ensureStarted()
    }
}

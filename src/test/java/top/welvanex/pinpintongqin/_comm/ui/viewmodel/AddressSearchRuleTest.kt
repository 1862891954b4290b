package top.welvanex.pinpintongqin._comm.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.welvanex.pinpintongqin._comm.model.AutoComAddress
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.testsupport.TestBackend
import java.time.Duration

/** The address search's rules: a search starts 500 ms after the last keystroke, needs two characters, and asks the server before the map search, whose answer it sends back. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchRuleTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api = RetrofitClient.client.create(ApiService::class.java)
    private val vm = AutoComAddressViewModel()
    private fun titles() = vm.autoComAddresses.value.map { it.title }
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun settle(done: () -> Boolean) {
        repeat(300) { if (done()) return; pass(20); Thread.sleep(10) }
        error("not settled")
    }

    @Test fun searchWaitsForTheLastKeystrokeNeedsTwoCharactersAndAsksTheServerFirst() {
        TestBackend.loginAs("13800000951", "0")

        // "中关" is replaced within 500 ms by "国贸": only 国贸 is searched, 499 ms after it nothing yet
        vm.getAutoComAddress("中关", app)
        pass(300)
        vm.getAutoComAddress("国贸", app)
        pass(499)
        assertTrue(titles().isEmpty())
        settle { titles().isNotEmpty() }
        assertEquals(listOf("国贸商城"), titles())
        // the map search's answer is sent back for the keyword; 中关 was never searched
        settle { runBlocking { api.getAddressSuggest("国贸").data }!!.contains("国贸商城") }
        assertEquals("", runBlocking { api.getAddressSuggest("中关").data })

        // one character clears the list, again only after 500 ms
        vm.getAutoComAddress("国", app)
        pass(499)
        assertEquals(listOf("国贸商城"), titles())
        pass(1)
        assertTrue(titles().isEmpty())

        // a keyword the server knows is answered from there
        runBlocking { api.addAddressSuggest("望京", Gson().toJson(listOf(AutoComAddress("服务器里的望京", "望京街", "北京市", LatLng(39.99, 116.48))))) }
        vm.getAutoComAddress("望京", app)
        settle { titles().isNotEmpty() }
        assertEquals(listOf("服务器里的望京"), titles())
    }
}

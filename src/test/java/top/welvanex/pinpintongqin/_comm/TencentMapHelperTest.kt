/*
 * Calls TencentMapHelper.searchAutoComAddress with a keyword and a city and checks the
 * suggestions: matching places for known keywords, an empty list for an unknown one, and the
 * failure callback for a blank one.
 */
package top.welvanex.pinpintongqin._comm

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.welvanex.pinpintongqin._comm.model.AutoComAddress

/** Address suggestion: the places matching a keyword in the city, none for an unknown keyword, failure for a blank one. */
@RunWith(RobolectricTestRunner::class)
class TencentMapHelperTest {
    private val helper = TencentMapHelper(ApplicationProvider.getApplicationContext<Application>())

    /**
     * Idles the main looper so whichever callback fires has run, then returns the list (null if
     * success never came) and whether failure was called.
     */
    private fun search(keyword: String, city: String): Pair<List<AutoComAddress>?, Boolean> {
        var found: List<AutoComAddress>? = null
        var failed = false
        helper.searchAutoComAddress(keyword, city, { found = it }, { failed = true })
        shadowOf(Looper.getMainLooper()).idle()
        return found to failed
    }

    @Test fun suggestionFindsMatchingPlacesInCityNoneForUnknownFailsForBlank() {
        val (airports, _) = search("机场", "北京市")
        // Compared as a set, so the two airports may come in either order.
        assertEquals(setOf("首都国际机场T3航站楼", "大兴国际机场"), airports!!.map { it.title }.toSet())
        assertTrue(airports.all { it.city == "北京市" && it.position.latitude in 39.0..41.0 })

        val (inShanghai, _) = search("站", "上海")
        // Compared as a list, so the order of these three is checked too.
        assertEquals(listOf("上海虹桥站", "上海站", "张江高科地铁站"), inShanghai!!.map { it.title })

        val (unknown, unknownFailed) = search("火星基地", "北京市")
        assertEquals(emptyList<AutoComAddress>(), unknown)
        // An unknown keyword counts as a success with no places, not as a failure.
        assertEquals(false, unknownFailed)

        val (blank, blankFailed) = search(" ", "北京市")
        assertEquals(null, blank)
        // A blank keyword reaches only the failure callback, and the list stays null.
        assertTrue(blankFailed)
    }
}

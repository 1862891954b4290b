/*
 * Checks the LatLng helpers that write a position as five-decimal text and read it back, and the
 * fallback used when the text can't be read.
 */
package top.welvanex.pinpintongqin._comm

import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class ToolKitKtTest {
    @Test fun latLngIsStoredAsFiveDecimalStringsAndReadBack() {
        val point = LatLng(31.2304123, 121.4737019)
        // Each part is rounded to five decimals and keeps its trailing zeros: 121.4737019 becomes
        // 121.47370, and 31.2304123 becomes 31.23041.
        assertEquals("31.23041;121.47370", point.getLatLngStr())
        assertEquals("31.23041", point.getLatStr())
        assertEquals("121.47370", point.getLngStr())
        // Reading back gives the rounded values, so digits past the fifth decimal are lost on a
        // round trip.
        assertEquals(LatLng(31.23041, 121.4737), point.getLatLngStr().parseToLatLng())
    }

    @Test fun aDecimalCommaLocaleStillWritesPoints() {
        val saved = Locale.getDefault()
        // The German locale writes decimals with a comma, yet the output must still use points.
        Locale.setDefault(Locale.GERMANY)
        try {
            val point = LatLng(31.2304123, 121.4737019)
            assertEquals("31.23041;121.47370", point.getLatLngStr())
            assertEquals("31.23041", point.getLatStr())
            assertEquals("121.47370", point.getLngStr())
        } finally {
            // Restores the default locale so later tests in the same JVM see the usual one.
            Locale.setDefault(saved)
        }
    }

    @Test fun unreadableLocationFallsBackToTheDefaultCentre() {
        val fallback = LatLng(39.65678, 116.08553)
        assertEquals(fallback, null.parseToLatLng())
        assertEquals(fallback, " ".parseToLatLng())
        // A single number, three parts, or parts that are not numbers all give the same fallback
        // as null and blank text.
        assertEquals(fallback, "31.2".parseToLatLng())
        assertEquals(fallback, "1;2;3".parseToLatLng())
        assertEquals(fallback, "north;east".parseToLatLng())
    }
}

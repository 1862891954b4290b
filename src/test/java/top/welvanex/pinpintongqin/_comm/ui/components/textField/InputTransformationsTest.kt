/*
 * Checks two visual transformations for text fields, each with the offset mapping that keeps the
 * cursor on the right character. Phone digits are shown grouped 3-4-4 with spaces, and four time
 * digits are shown as HH:mm.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class InputTransformationsTest {
    @Test fun phoneNumberIsGrouped344AndCursorSkipsTheSpaces() {
        val t = PhoneNumberTransformation()
        assertEquals("138", t.filter(AnnotatedString("138")).text.text)
        // The space appears only once the fourth digit arrives.
        assertEquals("138 1", t.filter(AnnotatedString("1381")).text.text)
        assertEquals("138 1234", t.filter(AnnotatedString("1381234")).text.text)
        val full = t.filter(AnnotatedString("13812345678"))
        assertEquals("138 1234 5678", full.text.text)

        val map = full.offsetMapping
        // digit offset -> display offset, and back; every offset stays inside its text
        assertEquals(listOf(0, 1, 2, 3, 5, 6, 7, 8, 10, 11, 12, 13), (0..11).map { map.originalToTransformed(it) })
        // Display offsets 3 and 4 both map to digit 3, and 8 and 9 both map to 7, so a cursor on
        // either side of a space lands on the same digit.
        assertEquals(listOf(0, 1, 2, 3, 3, 4, 5, 6, 7, 7, 8, 9, 10, 11), (0..13).map { map.transformedToOriginal(it) })
        // a partly typed number ends the cursor at the end of the shorter display
        val part = t.filter(AnnotatedString("1381234"))
        // Seven digits display as eight characters, so the end maps to 8 and back to 7.
        assertEquals(8, part.offsetMapping.originalToTransformed(7))
        assertEquals(7, part.offsetMapping.transformedToOriginal(8))
    }

    @Test fun timeDigitsShowAsHoursColonMinutes() {
        val t = TimeInputVisualTransformation()
        assertEquals("0", t.filter(AnnotatedString("0")).text.text)
        // The colon is added as soon as two digits are in.
        assertEquals("08:", t.filter(AnnotatedString("08")).text.text)
        val full = t.filter(AnnotatedString("0830"))
        assertEquals("08:30", full.text.text)
        assertEquals(listOf(0, 1, 3, 4, 5), (0..4).map { full.offsetMapping.originalToTransformed(it) })
        // Display offset 2, just before the colon, maps back to 1, and offset 3, just after it,
        // maps to 2.
        assertEquals(listOf(0, 1, 1, 2, 3, 4), (0..5).map { full.offsetMapping.transformedToOriginal(it) })
    }
}

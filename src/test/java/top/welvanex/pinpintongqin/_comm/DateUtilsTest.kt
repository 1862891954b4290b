/*
 * Tests the date helpers that reformat server date strings and name dates relative to today.
 */
package top.welvanex.pinpintongqin._comm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.LocalDate

class DateUtilsTest {
    @Test fun formatsServerDateTimes() {
        // The input must carry seconds and the output drops them, so 07:08:09 becomes 07:08.
        assertEquals("2024-03-05 07:08", DateUtils.formatDateTimeYYYYMMDDHHMM("2024-03-05 07:08:09"))
        assertEquals("03-05 07:08", DateUtils.formatDateTimeMMDDHHMM("2024-03-05 07:08:09"))
        assertEquals("03-05", DateUtils.formatDateMMDD("2024-03-05"))
        // 2024-03-05 fell on a Tuesday, hence 周二.
        assertEquals("周二", DateUtils.formatWeekDay("2024-03-05"))
        // A date-time without seconds does not match the expected pattern, so the call throws
        // instead of returning.
        assertThrows(Exception::class.java) { DateUtils.formatDateTimeYYYYMMDDHHMM("2024-03-05 07:08") }
    }

    @Test fun relativeDateNamesNearDaysAndFallsBack() {
        val today = LocalDate.now()
        assertEquals("今天", DateUtils.getRelativeDate(today.toString()))
        assertEquals("昨天", DateUtils.getRelativeDate(today.minusDays(1).toString()))
        assertEquals("大后天", DateUtils.getRelativeDate(today.plusDays(3).toString()))
        val far = today.plusDays(10)
        // Ten days out lies past the named days, and the result falls back to a zero-padded month
        // and day such as 03月05.
        assertEquals(String.format("%02d月%02d", far.monthValue, far.dayOfMonth), DateUtils.getRelativeDate(far.toString()))
        // Text that is not a date still returns a value: here the last dash-separated part, "c".
        assertEquals("c", DateUtils.getRelativeDate("a-b-c"))
    }
}

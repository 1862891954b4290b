/*
 * Checks PassInputRouteInfoDialog's time validation, with the dialog composed alone. Passing
 * "----" for one time marks it as needing no input, so only the other field is checked: empty
 * gives a fill-in prompt, and digits outside HHmm within 00:00-23:59 give the range error. A valid
 * entry reaches onConfirm as HH:mm, with an empty string for the time that needed no input.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/** The passenger's route dialog takes a time only as HHmm within the day (the field keeps digits, at most four). */
@RunWith(RobolectricTestRunner::class)
class PassInputRouteInfoDialogTest {
    @get:Rule val rule = createComposeRule()

    @Test fun arrivalTimeMustBeHHmmWithinTheDay() {
        var confirmed: Triple<String, String, Int>? = null
        rule.setContent {
            PinPinTongQinTheme(false) {
                // a work route: the departure needs no input
                PassInputRouteInfoDialog(onConfirm = { s, e, i -> confirmed = Triple(s, e, i) }, onCancel = {}, pStartTime = "----", pEndTime = "")
            }
        }
        rule.onNodeWithText("出发时间（无需输入）").assertExists()
        rule.onNodeWithText("确定").performClick()
        // With nothing entered, 确定 shows the arrival prompt and does not confirm.
        rule.onNodeWithText("请填写到达时间").assertExists()

        // 24:60, 08:60 and "8:50" (kept as the digits 850) are refused
        for (typed in listOf("2460", "0860", "8:50")) {
            // performTextReplacement replaces the whole field, so each entry is checked on its
            // own.
            rule.onNode(hasSetTextAction()).performTextReplacement(typed)
            rule.onNodeWithText("确定").performClick()
            // 2460 fails on the hour and 0860 on the minutes; 850 has only three digits and is
            // refused as well.
            rule.onNodeWithText("到达时间错误（必须满足00:00-23:59）").assertExists()
            // onConfirm is never called for a refused entry.
            assertNull(confirmed)
        }
        rule.onNode(hasSetTextAction()).performTextReplacement("0850")
        // Tapping 关注 sets the third value passed to onConfirm, 1 here.
        rule.onNodeWithContentDescription("关注").performClick()
        rule.onNodeWithText("确定").performClick()
        // The departure that needed no input comes back empty, and 0850 comes back as 08:50.
        assertEquals(Triple("", "08:50", 1), confirmed)
    }

    @Test fun aClearedDepartureTimeStaysEmpty() {
        var confirmed: Triple<String, String, Int>? = null
        rule.setContent {
            PinPinTongQinTheme(false) {
                // editing a home route: the departure time is given, the arrival needs no input
                PassInputRouteInfoDialog(onConfirm = { s, e, i -> confirmed = Triple(s, e, i) }, onCancel = {}, showInvite = false, pStartTime = "0830", pEndTime = "----")
            }
        }
        // Selects the one editable field that is not the arrival placeholder, the departure field,
        // and empties the prefilled 0830.
        rule.onNode(hasSetTextAction() and hasText("到达时间（无需输入）").not()).performTextReplacement("")
        rule.onNodeWithText("确定").performClick()
        // A cleared departure is not refilled from pStartTime; it gets the same prompt as a
        // missing one.
        rule.onNodeWithText("请填写出发时间").assertExists()
        assertNull(confirmed)
    }
}

/*
 * Hosts the apply dialog on its own with a seat limit of 2. It records every warning the dialog
 * raises and the seats and price it confirms, so the test can check what each tap on 确定 lets
 * through.
 */
package top.welvanex.pinpintongqin._pass._comm.ui.components

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/** The apply dialog offers 1..remaining seats and refuses to confirm without a price (a lone 0 is not taken). */
@RunWith(RobolectricTestRunner::class)
class ApplyJoinTripDialogTest {
    @get:Rule val rule = createComposeRule()

    @Test fun seatsUpToTheRemainderAndAPriceAreRequired() {
        val warnings = mutableListOf<String>()
        var confirmed: Pair<Int, Int>? = null
        rule.setContent {
            PinPinTongQinTheme(false) {
                ApplyJoinTripDialog(onConfirm = { seats, price -> confirmed = seats to price }, onCancel = {},
                    maxSeats = 2, showWarnMsg = { warnings += it })
            }
        }
        // With no price typed, confirming gives exactly this one warning and no callback.
        rule.onNodeWithText("确定").performClick()
        assertEquals(listOf("意愿价格不能空"), warnings)
        assertNull(confirmed)

        // the seat menu lists 1 and 2 only
        rule.onNode(hasText("1") and hasSetTextAction().not()).performClick()
        // With the menu open, exactly one node reads 2, so the list stops at maxSeats.
        rule.onAllNodesWithText("2").assertCountEquals(1)
        rule.onNodeWithText("3").assertDoesNotExist()
        rule.onNodeWithText("2").performClick()

        // Leaving out any editable node that shows the chosen 2 leaves the price field.
        val price = rule.onNode(hasSetTextAction() and hasText("2").not())
        price.performTextInput("0")
        rule.onNodeWithText("确定").performClick()
        // A lone 0 adds a second warning instead of confirming.
        assertEquals(2, warnings.size)
        // This text is typed after the 0 already in the field, yet the callback receives 25
        // together with the 2 seats chosen.
        price.performTextInput("25")
        rule.onNodeWithText("确定").performClick()
        assertEquals(2 to 25, confirmed)

        // a price beyond the integer range is refused with a warning
        price.performTextInput("99999999999")
        rule.onNodeWithText("确定").performClick()
        assertEquals("意愿价格过大", warnings.last())
        // The earlier confirmation still stands, so the oversized value never reached onConfirm.
        assertEquals(2 to 25, confirmed)
    }
}

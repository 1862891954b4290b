/*
 * Shows a dialog for asking to join a trip, where the user picks a seat count and types an offered
 * price. The seat choice and price text are remembered state that the dropdown and the digit-only
 * text field update. On confirm, the local validation function reads that state and either shows a
 * warning through showWarnMsg or passes the seat count and parsed price to onConfirm.
 */
package top.welvanex.pinpintongqin._pass._comm.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.ui.components.CustomDropdownMenu
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.textField.CustomTextField

@Composable
fun ApplyJoinTripDialog(
    onConfirm: (Int, Int) -> Unit,
    onCancel: () -> Unit,
    maxSeats: Int,
    showWarnMsg: (warnMsg: String) -> Unit
) {
    // Starts at 1, the first dropdown option, and is kept across recompositions by remember.
    var selectedSeats by remember { mutableIntStateOf(1) }
    // Rebuilt on every recomposition from maxSeats, so maxSeats 3 gives [1, 2, 3], and maxSeats
    // below 1 gives an empty list while selectedSeats stays 1.
    val remainderSeatOptions = (1..maxSeats).toList()
    var offerPrice by remember { mutableStateOf("") }

    // Runs only when the dialog's confirm action fires; the first failed check shows its warning
    // and returns, so onConfirm is never called with an invalid price.
    fun onConfirmClick() {
        // 输入校验
        if (offerPrice.isEmpty() || offerPrice == "0") {
            showWarnMsg("意愿价格不能空")
            return
        }
        // Here offerPrice is a non-empty string of digits; toIntOrNull parses it, for example "05"
        // gives 5, and gives null when the value is beyond the integer range.
        val price = offerPrice.toIntOrNull()
        if (price == null) {
            showWarnMsg("意愿价格过大")
            return
        }
        // Seat count goes first and the parsed price second, matching the (Int, Int) order of the
        // callback.
        onConfirm(selectedSeats, price)
    }

    // onConfirm receives the local validation function rather than the caller's callback, so every
    // confirm passes through the checks above.
    CustomDialog(
        title = "申请加入行程",
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CustomDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    options = remainderSeatOptions,
                    selected = selectedSeats,
                    label = "预定座位数",
                    onOptionSelected = { selectedSeats = it }
                )
                // Together with the next spacer this leaves 32dp between the dropdown and the
                // price field.
                Spacer(modifier = Modifier.height(16.dp))

                Spacer(modifier = Modifier.height(16.dp))

                CustomTextField(
                    label = "意愿支付（元）",
                    value = offerPrice.toString(),
                    onValueChange = { inputValue ->
                        val filteredValue = inputValue.filter { it.isDigit() }
                        // 不接受单独的0
                        if ("0" != filteredValue) {
                            // Only digits are kept, so "a12" becomes "12". A lone "0" is dropped
                            // and the previous value stays, but "007" is accepted and later parses
                            // to 7.
                            offerPrice = filteredValue
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    )
                )
            }
        },
        {},
        onCancel = onCancel,
        onConfirm = ::onConfirmClick
    )
}

/*
 * Shows a dialog with one numeric field for an offered price, seeded from preOfferPrice, and hands
 * the parsed Int to onConfirm. Each edit is reduced to its digits and kept in remembered state.
 * Confirming validates that text and, if it is not accepted, reports a warning through
 * showWarnMsg. onDismiss is an empty lambda, so only the cancel and confirm actions do anything.
 */
package top.welvanex.pinpintongqin._notification.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.textField.CustomTextField

@Composable
fun ReapplyJoinTripDialog(
    onConfirm: (Int) -> Unit,
    onCancel: () -> Unit,
    showWarnMsg: (String) -> Unit,
    preOfferPrice: String
) {
    // remember has no key, so the edited value survives recomposition, and a later change to
    // preOfferPrice does not reset it.
    val offerPrice = remember { mutableStateOf(preOfferPrice) }
    CustomDialog(
        "预定信息",
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val offerPriceText = offerPrice.value.toString()
                CustomTextField(
                    label = "意愿支付（元）",
                    value = offerPriceText,
                    onValueChange = {
                        val sb = StringBuilder()
                        for (chr in it) {
                            // Non-digits are dropped, so typing "1a2" stores "12". A result of
                            // exactly "0" is rejected and the field keeps its previous value,
                            // while an empty result is still stored.
                            if (Character.isDigit(chr)) {
                                sb.append(chr)
                            }
                        }
                        val text = sb.toString()
                        if (sb.toString() != "0") offerPrice.value = text
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    )
                )
            }
        },
        onDismiss = {},
        onCancel = onCancel,
        onConfirm = {
            val price = offerPrice.value.toIntOrNull()
            if (!(offerPrice.value.isNotEmpty() && offerPrice.value != "0")) {
                // Empty text, or "0" coming from preOfferPrice, warns here. This check runs before
                // the null check because empty text also parses to null and would otherwise be
                // reported as too large.
                showWarnMsg("意愿价格不能空")
            } else if (price == null) {
                // Text made only of digits that still fails toIntOrNull has overflowed Int. For
                // example, "3000000000" is above 2147483647.
                showWarnMsg("意愿价格过大")
            } else {
                onConfirm(price)

            }
        }
    )
}

/*
 * Two Compose dialogs gather route details and pass them to a caller-supplied onConfirm as plain
 * values. Each keeps its fields in remembered state, fills that state once from its parameters on
 * first composition, and draws the fields inside CustomDialog. On confirm, boolean switches become
 * 1 or 0 ints before the callback is invoked. The second dialog checks and formats its two time
 * fields with ToolKit.formatFourDigitToTime first; on a failed check it sets an error message
 * shown at the bottom of the dialog and does not call onConfirm. Both give CustomDialog an empty
 * onDismiss lambda.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material.icons.rounded.WarningAmber
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.ui.components.CustomDropdownMenu
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.textField.CustomTextField
import top.welvanex.pinpintongqin._comm.ui.components.textField.TimeInputField

/**
 * Reports the chosen seat count, the delegate flag (1 when the delegate switch is on, else 0), the
 * create-trip flag (1 or 0) and the remarks text. Of the delegateFlag parameter, only whether it
 * equals 0 is used.
 */
@Composable
fun DivInputRouteInfoDialog(
    onConfirm: (selectedSeats: Int, delegateFlag: Int, createTripFlag: Int, remarks: String) -> Unit,
    onCancel: () -> Unit,
    isShowDelegate: Boolean = true,
    seatCount: Int,
    pRemarks: String,
    delegateFlag: Int
) {

    // The 4 is never drawn: resetProps runs during the first composition, before CustomDialog is
    // reached, and replaces it with seatCount.
    val selectedSeats = remember { mutableIntStateOf(4) }
    // The dropdown offers seat counts 1 to 8; seatCount is passed to it as the selection without
    // being checked against this list.
    val options = listOf(1 , 2, 3, 4, 5, 6, 7, 8)

    // Starts on, so any delegateFlag other than 0 (for example 1 or 2) leaves the switch on.
    val isDelegate = remember { mutableStateOf(true) }
    // No parameter sets this, so every time the dialog opens the create-trip switch starts on.
    val isCreateTrip = remember { mutableStateOf(true) }
    val remarks = remember { mutableStateOf("") }

    // Reads the parameters as they are at first composition; because it runs only once, new values
    // of seatCount, pRemarks or delegateFlag passed on a later recomposition do not reach the
    // state.
    fun resetProps() {
        selectedSeats.intValue = seatCount
        remarks.value = pRemarks

        // Example: delegateFlag = 0 turns the switch off and onConfirm later reports 0 unless the
        // user turns it back on; delegateFlag = 1 leaves it on and 1 is reported.
        if (delegateFlag == 0) isDelegate.value = false
    }
    // Runs once when the dialog opens, so the seat count and remarks start from seatCount and
    // pRemarks and keep the user's edits afterwards. isDelegate is only ever switched off here,
    // never back on.
    remember { resetProps() }


    // onConfirm reads the state at click time, so whatever the dropdown, text field and switches
    // hold at that moment is what the caller receives.
    CustomDialog(
        title = "路线信息",
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Picking an option writes it straight into selectedSeats, which recomposes the
                // menu with the new selection.
                CustomDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    options = options,
                    selected = selectedSeats.intValue,
                    label = "空余座位数",
                    onOptionSelected = { selectedSeats.intValue = it }
                )


                // An edit longer than 20 characters is dropped whole, not cut: pasting 25
                // characters into an empty field leaves it empty.
                CustomTextField(
                    modifier = Modifier.padding(top = 30.dp),
                    label = "备注",
                    value = remarks.value,
                    // 备注最多20个字符
                    onValueChange = { if (it.length <= 20) remarks.value = it },
                )


                // Hiding the rows does not hide their values: onConfirm still sends isDelegate and
                // isCreateTrip, so with isShowDelegate false the create-trip flag is always 1 and
                // the delegate flag follows delegateFlag.
                if (isShowDelegate) {
                    Row(
                        modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // graphicsLayer scales only how the switch is drawn, not its layout size;
                        // the origin (0, 0.5) keeps its left edge and vertical centre in place
                        // while it shrinks to 70%.
                        Switch(
                            checked = isDelegate.value,
                            onCheckedChange = { isDelegate.value = it },
                            modifier = Modifier.graphicsLayer {
                                scaleX = 0.7f
                                scaleY = 0.7f
                                transformOrigin = TransformOrigin(0f, 0.5f)
                            }
                        )

                        // The text colour follows the switch: primary when on, onErrorContainer
                        // when off.
                        Text(
                            text = if (isDelegate.value) "托管已开，每日凌晨根据路线自动生成次日通勤行程（仅限工作日）" else "托管已关",
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.Bold,
                            color = if (isDelegate.value) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onErrorContainer,
                            textAlign = TextAlign.Start
                        )
                    }
                }


                // Uses the same condition as the delegate row, so the two switches are always
                // shown or hidden together.
                if (isShowDelegate) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Switch(
                            checked = isCreateTrip.value,
                            onCheckedChange = { isCreateTrip.value = it },
                            modifier = Modifier.graphicsLayer {
                                scaleX = 0.7f
                                scaleY = 0.7f
                                transformOrigin = TransformOrigin(0f, 0.5f)
                            }
                        )

                        Text(
                            text = if (isCreateTrip.value) "同时创建明日行程" else "不创建明日行程",
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.SemiBold,
                            color = if (isCreateTrip.value) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onErrorContainer,
                            textAlign = TextAlign.Start
                        )
                    }
                }

            }
        },
        onCancel = onCancel,
        onDismiss = {},
        onConfirm = { onConfirm(
            selectedSeats.intValue,
            if (isDelegate.value) 1 else 0,
            if (isCreateTrip.value) 1 else 0,
            remarks.value
        ) }
    )
}





/**
 * Reports start time, end time and invite flag (1 or 0). A field holding "----" is treated as not
 * needing input and is reported as an empty string.
 */
@Composable
fun PassInputRouteInfoDialog(
    onConfirm: (pStartTime: String, pEndTime: String, isInvite: Int) -> Unit,
    onCancel: () -> Unit,
    showInvite: Boolean = true,
    pStartTime: String,
    pEndTime: String
) {

    // Starts off on every opening, because no parameter seeds it.
    val isInvite = remember { mutableStateOf(false) }
    val startTime = remember { mutableStateOf("") }
    val endTime = remember { mutableStateOf("") }

    // Null hides the error row. Only the checks in onConfirm assign it, and only with messages, so
    // a shown error stays until a later failed confirm replaces it.
    val errMsg = remember { mutableStateOf<String?>(null) }

    // 颜色动画
    val targetContainerColor = if (isInvite.value) {
        MaterialTheme.colorScheme.tertiaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }

    val containerColor by animateColorAsState(
        targetValue = targetContainerColor,
        animationSpec = tween(300)
    )

    val targetContentColor = if (isInvite.value) {
        MaterialTheme.colorScheme.onTertiaryContainer
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    val contentColor by animateColorAsState(
        targetValue = targetContentColor,
        animationSpec = tween(300)
    )


    // 初始化起止时间
    fun resetTime() {
        // Fills only empty fields, so a field that already has a value keeps it.
        if (startTime.value == "") {
            startTime.value = pStartTime
        }
        if (endTime.value == "") {
            endTime.value = pEndTime
        }
    }
    // Runs once when the dialog opens and fills only empty fields. A field the user clears to ""
    // stays empty afterwards.
    remember { resetTime() }


    CustomDialog(
        title = "路线信息",
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // "----" hides the keyboard and switches the label to one saying no input is
                // needed; any other value, including "", shows the keyboard.
                TimeInputField(
                    ifShowKeyboard = (startTime.value != "----"),
                    label = if (startTime.value == "----") "出发时间（无需输入）" else "出发时间（24小时制）",
                    value = if (startTime.value == "----") startTime.value else startTime.value,
                    onValueChange = { startTime.value = it }
                )

                Spacer(modifier = Modifier.height(6.dp))

                // Same "----" handling as the start field, applied to endTime.
                TimeInputField(
                    ifShowKeyboard = (endTime.value != "----"),
                    label = if (endTime.value == "----") "到达时间（无需输入）" else "到达时间（24小时制）",
                    value = if (endTime.value == "----") endTime.value else endTime.value,
                    onValueChange = { endTime.value = it }
                )


                // With showInvite false the row is hidden and onConfirm always sends 0, since
                // isInvite starts false and only the hidden button changes it.
                if (showInvite) {
                    Spacer(modifier = Modifier.height(6.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {

                        // Ignores the value passed in and flips the current state, which gives the
                        // same result for a single tap.
                        FilledIconToggleButton(
                            checked = isInvite.value,
                            onCheckedChange = { isInvite.value = !isInvite.value },
                            modifier = Modifier.size(40.dp)
                        ) {
                            // The filled star shows when invite is on; the outline star shows when
                            // it is off.
                            Icon(
                                imageVector = if (isInvite.value) Icons.Rounded.Star else Icons.Rounded.StarOutline,
                                contentDescription = "关注",
                                modifier = Modifier.size(24.dp)
                            )
                        }

                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {

                            // Both status lines use onSurface when invite is on and error colour
                            // when it is off.
                            Text(
                                text = if (isInvite.value) "邀请打开" else "邀请关闭",
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontWeight = FontWeight.SemiBold,
                                    color = if (isInvite.value) MaterialTheme.colorScheme.onSurface
                                            else MaterialTheme.colorScheme.error,
                                ),
                                textAlign = TextAlign.Start,
                            )

                            Text(
                                text = if (isInvite.value) "您将收到顺路车主的邀请信息" else "您不会收到顺路车主的邀请信息",
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontWeight = FontWeight.SemiBold,
                                    color = if (isInvite.value) MaterialTheme.colorScheme.onSurface
                                            else MaterialTheme.colorScheme.error,
                                ),
                                textAlign = TextAlign.Start
                            )

                            // The sample invitation appears only while invite is on, so the colour
                            // check inside it always picks onSurface.
                            if (isInvite.value) {
                                Text(
                                    text = "例：京••2546的车主邀请您加入他的行程",
                                    modifier = Modifier.fillMaxWidth(),
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontWeight = FontWeight.SemiBold,
                                        color = if (isInvite.value) MaterialTheme.colorScheme.onSurface
                                        else MaterialTheme.colorScheme.error,
                                    ),
                                    textAlign = TextAlign.Start
                                )
                            }

                        }

                    }
                }


                // The row is built only when errMsg is non-null, which is why the !! below cannot
                // fail.
                errMsg.value?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.WarningAmber,
                            contentDescription = "警告图标",
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.error
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = errMsg.value!!,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

            }
        },
        onCancel = onCancel,
        onDismiss = {},
        onConfirm = {
            if (startTime.value == "") {
                // Emptiness is checked before formatting, because an empty field is not "----" and
                // would otherwise reach formatFourDigitToTime.
                errMsg.value = "请填写出发时间"
                // Leaves only this lambda: the caller's onConfirm is not called, and the new
                // errMsg shows on the next recomposition.
                return@CustomDialog
            }

            if (endTime.value == "") {
                // The end field is checked only after the start field passes, so one message shows
                // at a time; with both fields empty, the start message shows.
                errMsg.value = "请填写到达时间"
                return@CustomDialog
            }

            val _startTime = (if (startTime.value != "----") ToolKit.formatFourDigitToTime(startTime.value) else "")
                ?: run {
                    // Reached when formatFourDigitToTime returns null for a value other than
                    // "----". A "----" value skips the call and becomes "", which is not null, so
                    // it passes.
                    errMsg.value = "出发时间错误（必须满足00:00-23:59）"
                    return@CustomDialog
                }

            val _endTime = (if (endTime.value != "----") ToolKit.formatFourDigitToTime(endTime.value) else "")
                ?: run {
                    // Same rule as for the start time: null from the formatter stops the confirm,
                    // and "----" passes through as "".
                    errMsg.value = "到达时间错误（必须满足00:00-23:59）"
                    return@CustomDialog
                }


            onConfirm(_startTime, _endTime, if (isInvite.value) 1 else 0)
        }
    )
}

/*
 * Two Compose dialogs for naming a commute's stations: one for the start or end point, chosen by
 * StationType, and one for an intermediate stop that also takes an arrival time. Each keeps its
 * input in remembered state, seeded from the optional existing station. The confirm button goes
 * through a private validator, which either writes an error message into the dialog's errMsg state
 * or hands the values to the caller's onConfirm. The warning row is drawn only after a validator
 * has set a message.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WarningAmber
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._comm.model.StationType
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.textField.CustomTextField
import top.welvanex.pinpintongqin._comm.ui.components.textField.TimeInputField

/** 出发地/目的地名称输入对话框 */
@Composable
fun PassInputStationNameDialog(
    originalStation: StationForMap?,
    stationType: StationType,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit
) {
    // Seeded once from originalStation; a null station or a null name starts the field empty.
    var stationName by remember { mutableStateOf(originalStation?.name ?: "") }
    var errMsg by remember { mutableStateOf<String?>(null) }

    // NONE gives a blank title, and that blank is also used as the text field's label.
    val title = when (stationType) {
        StationType.START -> "出发地名称"
        StationType.END -> "目的地名称"
        StationType.NONE -> ""
    }
    // The lambda reads stationName through its state delegate when clicked, so the value is
    // current without being a remember key; only stationType and onConfirm rebuild it. Errors from
    // validation are written back into errMsg.
    val confirmListener =
        remember(
            stationType,
            onConfirm,
        ) { { passConfirmClick(stationType, onConfirm, stationName) { errMsg = it } } }
    // Dismiss is given a no-op, so only onCancel and confirmListener reach the caller.
    CustomDialog(
        title = title,
        content =
            {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    CustomTextField(
                        label = title,
                        value = stationName,
                        onValueChange = {
                            if (it.length <= 20) {
                                // An edit longer than 20 characters is dropped whole, not trimmed:
                                // pasting 25 characters leaves the previous value in place.
                                stationName = it
                            }
                        },
                    )
                    // errMsg stays null until a confirm attempt fails, so this row only appears
                    // after that.
                    if (errMsg != null) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.WarningAmber,
                                contentDescription = "警告图标",
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.error,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = errMsg!!,
                                color = MaterialTheme.colorScheme.error,
                                style =
                                    MaterialTheme.typography.bodySmall.copy(
                                        fontWeight = FontWeight.SemiBold,
                                    ),
                            )
                        }
                    }
                }
            },
        onDismiss = {},
        onCancel = onCancel,
        onConfirm = confirmListener,
    )
}

/** 停靠站信息输入对话框 */
@Composable
fun DivInputStationNameDialog(
    originalStation: StationForMap?,
    onConfirm: (String, String) -> Unit,
    onCancel: () -> Unit
) {
    var stationName by remember { mutableStateOf(originalStation?.name ?: "") }
    // Held as bare digits: an existing "08:30" becomes "0830", the form TimeInputField edits and
    // divConfirmClick converts back.
    var stationTime by remember {
        mutableStateOf(originalStation?.time?.replace(":", "") ?: "")
    }
    var errMsg by remember { mutableStateOf<String?>(null) }

    // Like the start/end dialog, the listener reads stationName and stationTime from state at
    // click time, so only onConfirm is a key.
    val confirmListener =
        remember(
            onConfirm,
        ) { { divConfirmClick(onConfirm, stationName, stationTime) { errMsg = it } } }
    CustomDialog(
        title = "停靠站信息",
        content =
            {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CustomTextField(
                        label = "停靠站名称",
                        value = stationName,
                        onValueChange = {
                            if (it.length <= 20) {
                                stationName = it
                            }
                        },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Spacer(modifier = Modifier.height(16.dp))
                    // The time is stored as typed, with no length check here, unlike the name
                    // field.
                    TimeInputField(
                        label = "到站时间（24小时制）",
                        value = stationTime,
                        onValueChange = { stationTime = it },
                    )
                    if (errMsg != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.WarningAmber,
                                contentDescription = "警告图标",
                                tint = MaterialTheme.colorScheme.error,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = errMsg!!,
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            },
        onDismiss = {},
        onCancel = onCancel,
        onConfirm = confirmListener,
    )
}

/**
 * Checks a start/end name against the exact empty string only, so a name of spaces passes to
 * onConfirm unchanged. On failure it sends the message for stationType and returns without calling
 * onConfirm.
 */
private fun passConfirmClick(
    stationType: StationType,
    onConfirm: (String) -> Unit,
    stationName: String,
    errorMessage: (String?) -> Unit,
) {
    if (stationName == "") {
        errorMessage(
            when (stationType) {
                StationType.START -> {
                    "请填写出发地名称"
                }

                StationType.END -> {
                    "请填写目的地名称"
                }

                StationType.NONE -> {
                    ""
                }
            },
        )
        return
    }
    onConfirm(stationName)
}

/**
 * Checks stop data in two steps: both fields must be non-empty, then the time must convert.
 * onConfirm receives the converted time, not the digits that were typed.
 */
private fun divConfirmClick(
    onConfirm: (String, String) -> Unit,
    stationName: String,
    stationTime: String,
    errorMessage: (String?) -> Unit,
) {
    if (stationName == "" || stationTime == "") {
        errorMessage("请填写完整的停靠站信息")
        return
    }
    // The digit string from the field, such as "0830", is handed to ToolKit for conversion.
    val formattedTime = ToolKit.formatFourDigitToTime(stationTime)
    // A null result is reported as an invalid time, and onConfirm is skipped.
    if (formattedTime == null) {
        errorMessage("无效时间（必须满足00:00-23:59）")
        return
    }
    onConfirm(stationName, formattedTime)
}

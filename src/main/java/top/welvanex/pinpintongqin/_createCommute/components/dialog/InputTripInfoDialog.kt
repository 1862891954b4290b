/*
 * Collects a trip's departure date, free seat count and remark in a dialog, then passes them to
 * the caller on confirm. InputTripInfoDialog holds the three values in remembered Compose state
 * and each input writes its edits back into that state. confirmInput reads the current values only
 * when the confirm button fires. The dismiss callback does nothing, so only cancel and confirm
 * reach the caller.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.time.LocalDate
import java.time.ZoneId

import top.welvanex.pinpintongqin._comm.ui.components.CustomDateSelect
import top.welvanex.pinpintongqin._comm.ui.components.CustomDropdownMenu
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.textField.CustomTextField

/**
 * initialSeats and pRemarks seed the state only on first composition, so later changes to these
 * arguments do not reset what the user has entered.
 */
@Composable
fun InputTripInfoDialog(
    onConfirm: (String, Int, String) -> Unit,
    onCancel: () -> Unit,
    initialSeats: Int,
    pRemarks: String
) {
    // Defaults to today's date in the device's time zone; remember keeps the picked date across
    // recompositions.
    val tripStartDate = remember { mutableStateOf(LocalDate.now(ZoneId.systemDefault())) }
    val seats = remember { mutableIntStateOf(initialSeats) }
    val remarks = remember { mutableStateOf(pRemarks) }
    // Seat counts offered in the dropdown, from one to eight.
    val seatOptions = listOf(1, 2, 3, 4, 5, 6, 7, 8)

    CustomDialog(
        title = "行程信息",
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 出发日期
                CustomDateSelect(
                    label = "出发日期",
                    selectedDate = tripStartDate.value,
                    onDateSelected = { tripStartDate.value = it }
                )

                Spacer(modifier = Modifier.height(16.dp))
                Spacer(modifier = Modifier.height(16.dp))

                // 空余座位数
                CustomDropdownMenu(
                    options = seatOptions,
                    selected = seats.intValue,
                    onOptionSelected = { seats.intValue = it },
                    label = "空余座位数",
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(16.dp))
                Spacer(modifier = Modifier.height(16.dp))

                // 备注 (at most 20 characters)
                CustomTextField(
                    label = "备注",
                    value = remarks.value,
                    onValueChange = { if (it.length <= 20) remarks.value = it }
                )
            }
        },
        onDismiss = {
            doNothing()
        },
        onCancel = onCancel,
        onConfirm = {
            confirmInput(onConfirm, tripStartDate, seats, remarks)
        },
    )
}

/**
 * Passed as onDismiss so that dismissing the dialog neither cancels nor confirms.
 */
private fun doNothing() {}

/**
 * Reads each state's value at click time, so the latest edits are sent.
 */
private fun confirmInput(
    onConfirm: (String, Int, String) -> Unit,
    tripStartDate: MutableState<LocalDate>,
    seats: MutableIntState,
    remarks: MutableState<String>
) {
    // LocalDate.toString gives the ISO-8601 year-month-day form, so the caller receives the date
    // as text rather than a LocalDate.
    onConfirm(
        tripStartDate.value.toString(),
        seats.intValue,
        remarks.value
    )
}

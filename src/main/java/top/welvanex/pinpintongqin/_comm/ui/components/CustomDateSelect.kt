/*
 * A read-only date field that opens a Material 3 date picker in a dialog, either on click or when
 * it gains focus, and reports the confirmed day through onDateSelected. The text shown always
 * comes from selectedDate, while the picker keeps its own state that is reset to that date each
 * time the dialog opens. Dates move between LocalDate and epoch milliseconds at UTC midnight in
 * both directions, so the day stays the same whatever the device's time zone. Closing the dialog
 * clears focus, so the next focus event can open it again.
 */
package top.welvanex.pinpintongqin._comm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import kotlin.ranges.ClosedRange

import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.textField.FloatTextLabel
import top.welvanex.pinpintongqin.ui.theme.myDimens

/**
 * The default dateRange is worked out on each call and both ends are inclusive, so it allows today
 * and the fourteen days after it, fifteen days in all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDateSelect(
    modifier: Modifier = Modifier,
    selectedDate: LocalDate,
    label: String,
    onDateSelected: (LocalDate) -> Unit,
    dateRange: ClosedRange<LocalDate> = LocalDate.now()..LocalDate.now().plusWeeks(2)
) {
    // Kept as a MutableState object rather than a delegate, so the effect key, the click handler
    // and the dialog callbacks all read and write the same value.
    val showDatePickerState = remember { mutableStateOf(false) }
    // The date picker reports selected dates as UTC midnight
    val zoneId: ZoneId = remember { ZoneOffset.UTC }
    var textFieldSize by remember { mutableStateOf(IntSize.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    // Focus drives the border, the icon tint and the opening of the dialog.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    val dateFormatter = remember { DateTimeFormatter.ofPattern("yyyy-MM-dd") }

    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    val borderWidth = if (isFocused) 2.dp else 1.dp
    val surfaceContainerLowest = MaterialTheme.colorScheme.surfaceContainerLowest

    // Recomputed only when selectedDate changes; a day at UTC start of day is always a whole
    // multiple of 86,400,000 ms.
    val initialDateMillis = remember(selectedDate) {
        selectedDate.atStartOfDay(
            ZoneOffset.UTC
        ).toInstant().toEpochMilli()
    }
    // The initial selection is used only when this state is first created, which is why the effect
    // below writes it again each time the dialog opens.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDateMillis,
        selectableDates = object : SelectableDates {
            // Reads the picker's millis in UTC, matching the conversion above, so the range check
            // compares the same calendar day the picker shows.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val date = Instant.ofEpochMilli(utcTimeMillis)
                    .atZone(
                        ZoneOffset.UTC
                    ).toLocalDate()
                return dateRange.contains(date)
            }
        }
    )

    // When the dialog opens, any selection left over from a cancelled session is replaced by the
    // current selectedDate.
    LaunchedEffect(showDatePickerState.value) {
        if (showDatePickerState.value) {
            datePickerState.selectedDateMillis = initialDateMillis
        }
    }

    // Show date picker when focused
    LaunchedEffect(isFocused) {
        // Only gaining focus opens the dialog; losing focus does not close it.
        if (isFocused) {
            showDatePickerState.value = true
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Date input field
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Read-only with an empty onValueChange, so the text can only change when the caller
            // passes a new selectedDate, shown as yyyy-MM-dd.
            BasicTextField(
                value = selectedDate.format(dateFormatter),
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = surfaceContainerLowest,
                        shape = MaterialTheme.shapes.medium
                    )
                    .onGloballyPositioned { coordinates ->
                        textFieldSize = coordinates.size
                    }
                    .clickable { showDatePickerState.value = true },
                readOnly = true,
                textStyle = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),

                interactionSource = interactionSource,

                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.myDimens.customTextFieldHeight)
                            .border(
                                width = borderWidth,
                                color = borderColor,
                                shape = MaterialTheme.shapes.medium
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The 48 dp end padding keeps the text clear of the calendar icon, which
                        // sits at the end with 12 dp padding.
                        Box(modifier = Modifier.padding(start = 16.dp, end = 48.dp)) {
                            innerTextField()
                        }

                        // Calendar icon
                        Icon(
                            imageVector = Icons.Rounded.CalendarMonth,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 12.dp),
                            tint = if (isFocused)
                                MaterialTheme.colorScheme.primary
                            else
                                MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            )

            // Drawn after the text field in the same Box, so it is layered above the field and
            // gets the field's background colour.
            FloatTextLabel(label, surfaceContainerLowest)
        }

        // Date picker dialog
        if (showDatePickerState.value) {
            // onDismiss does nothing here, so only cancel and confirm clear the flag and the
            // focus.
            CustomDialog(
                title = "出发日期",
                content = {
                    DatePicker(
                        state = datePickerState,
                        title = null,
                        headline = null,
                        showModeToggle = false
                    )
                },
                onDismiss = { },
                onCancel = {
                    showDatePickerState.value = false
                    focusManager.clearFocus()
                },
                onConfirm = {
                    datePickerState.selectedDateMillis?.let {
                        // With no selection the callback is skipped and the dialog just closes;
                        // zoneId is UTC, so the picked millis turn back into the same day.
                        onDateSelected(it.toLocalDate(zoneId))
                    }
                    showDatePickerState.value = false
                    focusManager.clearFocus()
                },
                isDatePickerDialog = true
            )
        }
    }
}

/**
 * 将时间戳转换为 [LocalDate]
 * @param zoneId 时区
 * @return 对应的日期
 */
fun Long.toLocalDate(zoneId: ZoneId): LocalDate {
    // The result depends on the zone: a UTC-midnight value read in a zone west of UTC falls on the
    // previous day, which is why this file passes UTC.
    return Instant.ofEpochMilli(this)
        .atZone(zoneId)
        .toLocalDate()
}

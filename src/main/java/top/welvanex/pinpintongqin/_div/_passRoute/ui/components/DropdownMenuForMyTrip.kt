/*
 * Renders a tappable trip picker: a fixed-height box shows either an error message or the selected
 * trip's date and stations, and a width-matched dropdown below it lists every trip to choose from.
 * Opening is driven by a shared `expanded` state that the box's click handler, a focus-watching
 * effect, the menu's dismiss callback and each item's click all read or write. The box's measured
 * pixel size is recorded on layout and reused as the menu's width. An optional refresh button sits
 * beside the arrow and shows the caller's `isRotating` flag.
 */
package top.welvanex.pinpintongqin._div._passRoute.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWhole
import top.welvanex.pinpintongqin._comm.ui.components.icon.RefreshIconButton
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._comm.ui.components.textField.FloatTextLabel
import top.welvanex.pinpintongqin._div._passRoute.retrofit.MyTrip

/**
 * Although generic in T, both `selectedOption` and every element of `options` are cast to MyTrip,
 * so callers must pass MyTrip values or the cast throws. A non-blank `errMsg` replaces the
 * selected-trip display, and selection is reported only through `onOptionSelected`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> DropdownMenuForMyTrip(
    modifier: Modifier = Modifier,
    label: String = "",
    options: List<T>,
    selectedOption: T?,
    onOptionSelected: (T) -> Unit,

    isRotating: Boolean,
    onRefresh: (() -> Unit)? = null,

    // 以下为错误消息
    errMsg: String?
) {
    // The MutableState itself is never reassigned; only its `value` changes.
    var expanded = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Holds the box's size in pixels, starting at IntSize.Zero until the first layout pass reports
    // it.
    val textFieldSize = remember { mutableStateOf(IntSize.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    // Shares the interaction source given to the text field, so the border colour, border width
    // and divider colour follow that field's focus.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current

    val bgColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest
    val borderColor = if (isFocused.value) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }
    val borderWidth: Dp = if (isFocused.value) 2.dp else 1.dp

    // 获得焦点时自动展开菜单
    LaunchedEffect(isFocused.value, expanded.value) {
        // Reruns whenever focus or the open state changes and reopens the menu if focus is held
        // while it is closed. The dismiss and item-click paths therefore clear focus as well as
        // closing, or this effect would open the menu again at once.
        if (isFocused.value && !expanded.value) {
            expanded.value = true
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The field always holds an empty, read-only value and `innerTextField` is never
            // placed, so everything visible comes from the decoration box.
            BasicTextField(
                value = "",
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        textFieldSize.value = coordinates.size
                    }
                    .clickable {
                        // The first tap opens the menu. A tap while it is open only clears focus
                        // and does not set `expanded` to false itself.
                        if (!expanded.value) {
                            expanded.value = true
                        } else {
                            focusManager.clearFocus()
                        }
                    },
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                singleLine = false,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(105.dp)
                            .background(color = bgColor, shape = MaterialTheme.shapes.medium)
                            .border(width = borderWidth, color = borderColor, shape = MaterialTheme.shapes.medium) // 明确指定 border 属性
                            .padding(start = 16.dp, top = 0.dp,
                                     end = if (onRefresh == null) 16.dp else 6.dp,
                                     bottom = 0.dp),
                        verticalAlignment = Alignment.CenterVertically, // 保持垂直居中
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Takes all width left after the arrow and refresh controls, so long
                        // content is squeezed rather than pushing the controls out.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // A null or blank message counts as no error, which also makes the
                            // `!!` below unable to fail.
                            if (errMsg.isNullOrBlank().not()) {
                                Text(
                                    text = errMsg!!,
                                    color = MaterialTheme.colorScheme.error,
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                )
                            } else {
                                // With no error and no selection, this area stays empty.
                                if (selectedOption != null) {
                                    val trip = selectedOption as MyTrip
                                    Column(
                                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                                        verticalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        ChineseDateWhole(trip.startDate)
                                        StationsItemDense(trip)
                                    }
                                }
                            }
                        }
                        // The trailing controls keep their natural width. The end padding above
                        // shrinks from 16.dp to 6.dp when the refresh button is present.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Turned 180 degrees while the menu is open, so the arrow points up.
                            Icon(
                                imageVector = Icons.Rounded.ArrowDropDown,
                                contentDescription = "Toggle dropdown",
                                modifier = Modifier
                                    .size(24.dp)
                                    .rotate(if (expanded.value) 180f else 0f),
                                tint = MaterialTheme.colorScheme.primary
                            )
                            // The divider and refresh button appear only when a refresh callback
                            // is given. `isRotating` is used only here.
                            onRefresh?.let {
                                VerticalDivider(
                                    modifier = Modifier
                                        .height(24.dp)
                                        .width(1.dp),
                                    color = borderColor
                                )
                                RefreshIconButton(
                                    isRotating = isRotating,
                                    onRefresh = it
                                )
                            }
                        }
                    }
                }
            )


            // Drawn after the field inside the same TopStart box, so the label lies over the box's
            // top-left corner. It is given the box's background colour.
            if (label.isNotEmpty()) {
                FloatTextLabel(
                    label = label,
                    bgColor = bgColor,
                )
            }
        }

        // Width comes from the recorded pixel size converted with the current density; for example
        // 1080 px at density 3.0 gives 360.dp, and before the first layout it is 0.dp. Height is
        // capped at 320.dp. Dismissal closes the menu and clears focus so the focus effect does
        // not reopen it.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false; focusManager.clearFocus() },
            modifier = Modifier
                .heightIn(max = 320.dp)
                .width(with(density) { textFieldSize.value.width.toDp() }),
        ) {
            // An empty list still lets the menu open, with no items in it.
            options.forEachIndexed { index, option ->
                val trip = option as MyTrip
                // A choice reports the option, closes the menu and clears focus, in that order,
                // within one click.
                DropdownMenuItem(
                    text = {
                        Column(
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            ChineseDateWhole(trip.startDate)
                            StationsItemDense(
                                trip,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    },
                    onClick = {
                        onOptionSelected(option)
                        expanded.value = false
                        focusManager.clearFocus()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Dividers go only between items: with three options, one follows index 0 and one
                // follows index 1, and none follows the last.
                if (index < options.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}

/*
 * Shows a read-only field holding either an error message or the selected route, with a menu of
 * routes that drops down beneath it. The menu opens when the field is clicked, and an effect also
 * opens it whenever the focus state from the shared interaction source becomes true. The field's
 * measured size is stored and reused as the menu's width, so the two line up. Picking an item
 * reports it through onOptionSelected, closes the menu and clears focus; dismissing closes the
 * menu and clears focus without reporting. Although the function is generic, it casts the selected
 * value and every option to PassRoute, so callers must pass PassRoute items.
 */
package top.welvanex.pinpintongqin._pass._divTrip.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ui.components.icon.RefreshIconButton
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._comm.ui.components.textField.FloatTextLabel
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassRoute

/**
 * Reusable dropdown selector built on Material 3 DropdownMenu.
 */
@Composable
fun <T> DropdownMenuForRoute(
    modifier: Modifier = Modifier,
    label: String = "",
    options: List<T>,
    selectedOption: T?,
    onOptionSelected: (T?) -> Unit,
    isRotating: Boolean,
    onRefresh: (() -> Unit)? = null,
    errMsg: String?
) {
    // Menu open state, remembered across recompositions. The click handler, the focus effect, the
    // arrow rotation, item clicks and dismissal all read or write it.
    val expanded = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Starts at zero and is filled in by onGloballyPositioned once the field is laid out. The menu
    // converts its width from pixels to dp with the current density, so 1080 px at density 3 gives
    // 360 dp. Until the first layout pass the menu width is 0 dp.
    val anchorSize = remember { mutableStateOf(IntSize.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    // Focus state collected from the same interaction source that is handed to the text field; it
    // drives the auto-open effect below.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current

    val containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    val borderWidth = if (isFocused) 2.dp else 1.dp

    // Open the menu as soon as the field gains focus
    LaunchedEffect(isFocused, expanded.value) {
        // The effect restarts on every change of focus or expanded state. If the menu closes while
        // focus is still held, this reopens it, which is why every closing path also clears focus.
        if (isFocused && !expanded.value) {
            expanded.value = true
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The value is always empty and edits are ignored. The field acts only as a sized,
            // clickable anchor, and everything it shows comes from decorationBox.
            BasicTextField(
                value = "",
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        anchorSize.value = coordinates.size
                    }
                    .clickable {
                        // A click on a closed field opens it. A click on an open field only clears
                        // focus, so the effect cannot force it open again; the menu itself is
                        // closed by onDismissRequest or by an item click.
                        if (!expanded.value) {
                            expanded.value = true
                        } else {
                            focusManager.clearFocus()
                        }
                    },
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface),
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                            .background(containerColor, MaterialTheme.shapes.medium)
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colorScheme.outline,
                                shape = MaterialTheme.shapes.medium
                            )
                            .padding(
                                start = 16.dp,
                                end = if (onRefresh != null) 6.dp else 16.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Start: error message or selected route
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            // The error takes priority. A non-blank errMsg hides any selection, a
                            // null or blank one shows the selection, and a null selection leaves
                            // this area empty.
                            when {
                                !errMsg.isNullOrBlank() -> {
                                    Text(
                                        text = errMsg,
                                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                                        color = MaterialTheme.colorScheme.error
                                    )
                                }

                                // Unchecked cast: a selected value that is not a PassRoute throws
                                // here.
                                selectedOption != null -> StationsItemDense(selectedOption as PassRoute)
                                else -> {}
                            }
                        }

                        // End icons: toggle arrow + optional refresh
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The arrow turns 180 degrees while the menu is expanded, so it points
                            // up when open.
                            Icon(
                                imageVector = Icons.Rounded.ArrowDropDown,
                                contentDescription = "Toggle dropdown",
                                modifier = Modifier
                                    .size(24.dp)
                                    .rotate(if (expanded.value) 180f else 0f),
                                tint = MaterialTheme.colorScheme.primary
                            )
                            // With a refresh callback present, the row's end padding shrinks from
                            // 16 dp to 6 dp, and a divider plus a spinning refresh button follow
                            // the arrow. isRotating only affects that button.
                            if (onRefresh != null) {
                                VerticalDivider(
                                    modifier = Modifier
                                        .height(24.dp)
                                        .width(1.dp),
                                    color = MaterialTheme.colorScheme.outline
                                )
                                RefreshIconButton(
                                    isRotating = isRotating,
                                    onRefresh = onRefresh
                                )
                            }
                        }
                    }
                }
            )

            // Float label on top of the border (if provided)
            if (label.isNotEmpty()) {
                // Drawn after the field inside the same Box, so it sits on top of it. It is filled
                // with the field's container color and appears only when the label is non-empty.
                FloatTextLabel(
                    label = label,
                    bgColor = containerColor
                )
            }
        }

        // Material 3 DropdownMenu anchored below the text field
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
                focusManager.clearFocus()
            },
            modifier = Modifier
                .width(with(density) { anchorSize.value.width.toDp() })
                .heightIn(max = 320.dp)
        ) {
            // Each option is cast to PassRoute before it is rendered. The menu is capped at 320 dp
            // tall, and an empty list opens an empty menu.
            options.forEachIndexed { index, option ->
                val route = option as PassRoute
                // Selecting reports the chosen option, closes the menu and clears focus. Clearing
                // focus keeps the auto-open effect from reopening the menu at once.
                DropdownMenuItem(
                    text = {
                        StationsItemDense(
                            route,
                            Modifier.padding(horizontal = 0.dp, vertical = 12.dp)
                        )
                    },
                    onClick = {
                        onOptionSelected(option)
                        expanded.value = false
                        focusManager.clearFocus()
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                // Dividers go only between items, so n options get n − 1 dividers. With three
                // options they follow indexes 0 and 1, and a single option gets none.
                if (index < options.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/*
 * Draws one station row for the create-commute list: an optional drag handle, the station's time,
 * its name and a trailing overflow menu. Reordering is turned on only by passing a DragState,
 * which is handed to dragGesture through a pointer-input handler on the handle icon. The only
 * local state is whether the menu is open. Edit and delete do no work here; they report to the
 * caller through onEditItem and onDeleteItem and then close the menu.
 */
package top.welvanex.pinpintongqin._createCommute.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._createCommute.components.drag.DragState
import top.welvanex.pinpintongqin._createCommute.components.drag.dragGesture

import top.welvanex.pinpintongqin._comm.model.StationForMap

/**
 * The color and elevation go to the Surface as its fill and shadow, and the caller's modifier
 * applies only to that Surface, never to the inner Row. For example, a dragged row can pass a
 * raised elevation while resting rows keep the 0.dp default.
 */
@Composable
fun StationForCreateItem(
    stationForMap: StationForMap,
    onDeleteItem: (String) -> Unit,
    onEditItem: (StationForMap) -> Unit,
    color: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
    dragState: DragState? = null
) {
    // This flag is remembered per row across recompositions and is written by the menu button, by
    // dismissal and by both menu items.
    var expandedMenu by remember { mutableStateOf(false) }
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = color,
        shadowElevation = elevation,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drag handle is only shown when the list supports reordering
            dragState?.let {
                // The pointer-input block is keyed on Unit, so it starts once and keeps the
                // DragState it captured then. Recomposing with a different instance does not
                // restart it.
                Icon(
                    imageVector = Icons.Rounded.SwapVert,
                    contentDescription = "拖拽",
                    modifier = Modifier
                        .fillMaxHeight()
                        .size(18.dp)
                        .then(Modifier.pointerInput(Unit) { dragGesture(dragState) })
                )

                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = stationForMap.time,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.width(8.dp))
            // With weight(1f) the name takes whatever width the time and the menu button leave
            // over, which keeps the button at the row's end even when the name is long.
            Text(
                text = stationForMap.name,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
            // The Box anchors the DropdownMenu to the button, so the menu opens from the button's
            // position.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Tapping the button toggles the menu, so a second tap closes a menu that is
                // already open.
                IconButton(onClick = { expandedMenu = !expandedMenu }) {
                    Icon(Icons.Rounded.MoreVert, contentDescription = "更多")
                }
                DropdownMenu(
                    expanded = expandedMenu,
                    onDismissRequest = { expandedMenu = false }
                ) {
                    // The callback runs before the menu closes, and edit receives the whole
                    // StationForMap so the caller can prefill its editor.
                    DropdownMenuItem(
                        text = {
                            Text("编辑", style = MaterialTheme.typography.bodySmall)
                        },
                        onClick = {
                            onEditItem(stationForMap)
                            expandedMenu = false
                        },
                        leadingIcon = {
                            Icon(Icons.Rounded.Edit, contentDescription = null)
                        }
                    )
                    // Delete passes only the station's id, so the caller must find and remove the
                    // matching entry itself.
                    DropdownMenuItem(
                        text = {
                            Text("删除", style = MaterialTheme.typography.bodySmall)
                        },
                        onClick = {
                            onDeleteItem(stationForMap.id)
                            expandedMenu = false
                        },
                        leadingIcon = {
                            Icon(Icons.Rounded.Delete, contentDescription = null)
                        }
                    )
                }
            }
        }
    }
}

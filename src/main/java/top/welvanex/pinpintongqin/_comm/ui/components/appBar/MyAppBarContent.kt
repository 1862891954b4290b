/*
 * Draws a top bar below the status bar, with a bold, single-line, centred title and an optional
 * control layered at the end edge. The class holds its inputs and is rendered by calling the
 * instance as a composable. When menu items are present, the end icon opens a dropdown whose open
 * state lives in the caller-owned expanded MutableState. The private companion helpers flip that
 * state. With no menu items, the end control is a plain button that calls onPrimaryIconClick.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * 我的顶部栏内容
 */
@Suppress("KotlinConstantConditions")
class MyAppBarContent(
    val title: String,
    val menuItems: List<DropdownItem>,
    val primaryIcon: ImageVector?,
    val onPrimaryIconClick: () -> Unit,
    val expanded: MutableState<Boolean>,
    val modifier: Modifier
) {
    /**
     * Every input is a constructor val, so changing the title, items or icon needs a new instance.
     */
    @Suppress("FunctionName")
    @Composable
    operator fun invoke() {
        // Center alignment stacks the title and the end control in one box, and statusBarsPadding
        // keeps both below the system status bar.
        Box(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // The title spans the full width, so it centres on the whole bar and does not shift to
            // make room for the end control drawn over it.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            // Only the emptiness of menuItems picks menu mode over plain-button mode.
            if (menuItems.isNotEmpty()) {
                // This box sits at the end edge and serves as the anchor for the DropdownMenu
                // inside it.
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd).padding(top = 2.dp, end = 8.dp, bottom = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // In menu mode a null primaryIcon shows no button, so the menu opens only when
                    // expanded is set to true elsewhere.
                    if (primaryIcon != null) {
                        // The remembered lambda keeps one instance across recompositions and only
                        // sets expanded to true.
                        IconButton(
                            onClick = remember { { expandMenu(expanded) } },
                            modifier = Modifier.size(38.dp)
                        ) {
                            Icon(imageVector = primaryIcon, contentDescription = null)
                        }
                    }
                    // Visibility follows expanded.value. A tap outside or back press sets it to
                    // false, and IntrinsicSize.Max widens the menu to its widest item.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = remember { { collapseMenu(expanded) } },
                        modifier = Modifier.width(IntrinsicSize.Max)
                    ) {
                        // Item clicks do not close the menu here; an item's onClick must set
                        // expanded to false itself if the menu should collapse.
                        menuItems.forEach { dropdownItem ->
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        text = dropdownItem.text,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                },
                                onClick = dropdownItem.onClick,
                                leadingIcon = dropdownItem.icon?.let { icon -> { Icon(imageVector = icon, contentDescription = null) } },
                            )
                        }
                    }
                }
            } else {
                if (primaryIcon != null) {
                    // In plain mode the button is padded 8dp from the end and 4dp from the bottom.
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp, bottom = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        IconButton(
                            onClick = onPrimaryIconClick,
                            modifier = Modifier.size(40.dp)
                        ) {
                            // The constructor's modifier is applied only to this icon, never to
                            // the bar itself.
                            Icon(imageVector = primaryIcon, contentDescription = null, modifier = modifier)
                        }
                    }
                } else {
                    // With neither items nor icon, this empty 40dp button still calls
                    // onPrimaryIconClick on tap. It has no align, so the box centres it over the
                    // title.
                    IconButton(
                        onClick = onPrimaryIconClick,
                        modifier = Modifier.size(40.dp),
                    ) {

                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opening the menu is a plain write to the caller's state, which triggers recomposition of
         * any reader.
         */
        private fun expandMenu(state: MutableState<Boolean>) { state.value = true }

        private fun collapseMenu(state: MutableState<Boolean>) { state.value = false }
    }
}

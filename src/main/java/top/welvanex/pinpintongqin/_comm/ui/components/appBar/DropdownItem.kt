/*
 * Describes one dropdown menu entry: label, optional icon, and a click action that defaults to
 * doing nothing.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar

import androidx.compose.ui.graphics.vector.ImageVector

data class DropdownItem(
    val text: String,
    val icon: ImageVector? = null,
    val onClick: () -> Unit = {}
)

/*
 * Shows a title bar with an optional right icon and passes layout to MyAppBarContent, whose
 * returned composable is invoked at once. A tap on a menu item first closes the shared menu state
 * and then runs that item's own action.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 顶部栏：居中标题，右侧图标；给了下拉项时，图标打开下拉菜单。
 */
@Composable
fun MyAppBar(
    title: String,
    rightIcon: ImageVector? = null,
    rightDropdownItems: List<DropdownItem> = emptyList(),
) {
    // The menu's open state is kept here and handed over as the MutableState itself, so this file
    // and MyAppBarContent read and write the same value.
    val expanded = remember { mutableStateOf(false) }
    MyAppBarContent(
        title = title,
        // picking an item closes the menu, then runs the item's own onClick
        menuItems = rightDropdownItems.map { item -> item.copy(onClick = { expanded.value = false; item.onClick() }) },
        primaryIcon = rightIcon,
        onPrimaryIconClick = {},
        expanded = expanded,
        modifier = Modifier
    )()
}

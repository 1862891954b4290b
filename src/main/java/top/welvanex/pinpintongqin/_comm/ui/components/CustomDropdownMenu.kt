/*
 * Shows the caller's selected value, rendered with toString(), in a read-only bordered field with
 * an arrow, and opens a Material 3 DropdownMenu of all options under it. The menu opens when the
 * field gains focus or is clicked. Picking an option passes it to onOptionSelected, closes the
 * menu and clears focus. Only the open flag and the field's measured size are held here, so the
 * shown value changes only when the caller passes a new selected. The focus state from the shared
 * interactionSource drives both the border and icon colours and the auto-open effect.
 */
package top.welvanex.pinpintongqin._comm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.ui.components.textField.FloatTextLabel
import top.welvanex.pinpintongqin.ui.theme.myDimens

/**
 * 自定义下拉菜单
 * 
 * 支持任意类型的 List，自动使用 toString() 显示选项
 *
 * 使用示例：
 * ```
 * // String 列表
 * CustomDropdownMenu(
 *     options = listOf("选项1", "选项2", "选项3"),
 *     selected = "选项1",
 *     onOptionSelected = { },
 *     label = "选择项"
 * )
 *
 * // EntityMap 列表
 * CustomDropdownMenu(
 *     options = entityMaps,
 *     selected = selectedEntityMap,
 *     onOptionSelected = { },
 *     label = "选择实体"
 * )
 *
 * // 自定义数据类
 * data class UserItem(val name: String, val id: Int) {
 *     override fun toString() = name
 * }
 * CustomDropdownMenu(
 *     options = userList,
 *     selected = selectedUser,
 *     onOptionSelected = { },
 *     label = "选择用户"
 * )
 * ```
 *
 * @param modifier 修饰符
 * @param options 选项列表，使用 toString() 显示
 * @param selected 当前选中的选项
 * @param label 标签
 * @param onOptionSelected 选项选择回调，返回选中的对象
 */
@Composable
fun <T> CustomDropdownMenu(
    modifier: Modifier = Modifier,
    options: List<T>,
    selected: T,
    label: String = "",
    onOptionSelected: (T) -> Unit,
) {
    // The only open/closed state: set true by the focus effect or a click on a closed field, and
    // set false by onDismissRequest or an item click.
    var expanded by remember { mutableStateOf(false) }
    // 用于测量输入框实际宽度
    val density = LocalDensity.current
    // Stays IntSize.Zero until the first layout pass, so the menu width is 0 dp until
    // onGloballyPositioned has run; it is refreshed on every layout, so the menu follows resizes.
    var textFieldSize by remember { mutableStateOf(IntSize.Zero) }

    // 监听焦点状态
    val interactionSource = remember { MutableInteractionSource() }
    // Comes from the same interactionSource given to BasicTextField, so it tracks the field's own
    // focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Every path that closes the menu also clears focus, because the effect below reruns when
    // expanded changes: with focus kept, closing gives (isFocused=true, expanded=false) and the
    // menu would reopen at once.
    val focusManager = LocalFocusManager.current

    // Also passed to FloatTextLabel, so the label's background matches the field it overlaps.
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest

    // 边框颜色和宽度
    val borderColor = if (isFocused) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }
    // 2 dp while focused and 1 dp otherwise, switching together with the border colour.
    val borderWidth = if (isFocused) 2.dp else 1.dp
    val iconColor = if (isFocused) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    // 获得焦点且菜单未展开时，展开下拉菜单
    LaunchedEffect(isFocused, expanded) {
        // Keyed on both values, so it runs after focus changes and after each open or close.
        if (isFocused && !expanded) {
            expanded = true
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // 使用 Box 包裹输入框与标签
        Box(
            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
        ) {

            // The value always mirrors selected, and onValueChange discards edits, so the text
            // cannot be typed into and only changes through the caller.
            BasicTextField(
                value = selected.toString(),
                onValueChange = { },
                readOnly = true,
                textStyle = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        textFieldSize = coordinates.size
                    }
                    .clickable {
                        // On a closed field a click opens the menu; on an open one it only clears
                        // focus and leaves closing to onDismissRequest or an item click.
                        if (!expanded) {
                            expanded = true
                        } else {
                            // 关闭下拉时，清除焦点
                            focusManager.clearFocus()
                        }
                    },
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.myDimens.customTextFieldHeight)
                            .background(
                                color = backgroundColor,
                                shape = MaterialTheme.shapes.medium
                            )
                            .border(
                                width = borderWidth,
                                color = borderColor,
                                shape = MaterialTheme.shapes.medium
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The 48 dp end padding keeps long text from running under the arrow icon
                        // aligned at CenterEnd.
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 48.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            innerTextField()
                        }
                        // Rotated 180 degrees while the menu is open, so the arrow points up.
                        Icon(
                            imageVector = Icons.Rounded.ArrowDropDown,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 8.dp)
                                .rotate(if (expanded) 180f else 0f),
                            tint = iconColor
                        )
                    }
                }
            )

            // With the default empty label no floating label is drawn.
            if (label.isNotEmpty()) {
                FloatTextLabel(label, backgroundColor)
            }
        }

        // Height is capped at 320 dp, and the width is converted from the measured pixel width
        // through the current density, so it matches the field.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                focusManager.clearFocus()
            },
            modifier = Modifier
                .heightIn(max = 320.dp)
                .width(with(density) { textFieldSize.width.toDp() }) // 下拉菜单宽度与输入框相同
                .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        ) {
            // A divider follows every item except the last; for example, 3 options give 2
            // dividers. An empty list yields a menu with no items.
            options.forEachIndexed { index, option ->
                // 使用泛型的 DropdownOptionText 组件显示选项
                DropdownMenuItem(
                    text = { DropdownOptionText(option) }, onClick = {
                    onOptionSelected(option)
                    expanded = false
                    focusManager.clearFocus()
                })
                // 选项之间添加分割线
                if (index < options.lastIndex) {
                    // A faint 0.5 dp line at 30 % outline alpha, inset 8 dp on each side.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                    )
                }
            }
        }
    }
}

/*
 * Draws the rounded swap icon at 20.dp with the description 切换. With no tint given, its colour
 * comes from the surrounding content colour.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 身份切换按钮图标
@Composable
internal fun ProfileIconSwitch() {
    Icon(
        imageVector = Icons.Rounded.SwapHoriz,
        contentDescription = "切换",
        modifier = Modifier.size(20.dp)
    )
}

package top.welvanex.pinpintongqin._profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// 设置项数据类
internal data class SettingItemData(
    val icon: ImageVector,
    val title: String,
    val onClick: () -> Unit,
    val color: Color
)

package top.welvanex.pinpintongqin._comm.ui.components.appBar

/**
 * 导航栏标签项
 */

data class TabItem(
    val title: String,
    val count: Int
)

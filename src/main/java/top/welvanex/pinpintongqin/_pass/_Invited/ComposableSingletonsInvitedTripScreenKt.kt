package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// 邀约行程页面共用的无状态 Composable 片段
object `ComposableSingletons$InvitedTripScreenKt` {
    // 返回图标
    internal var lambda_1: @Composable () -> Unit = ComposableSingletonsInvitedTripScreenKt1

    // 起点标记
    internal var lambda_2: @Composable () -> Unit = ComposableSingletonsInvitedTripScreenKt2

    // 终点标记
    internal var lambda_3: @Composable () -> Unit = ComposableSingletonsInvitedTripScreenKt3

    // 列表页脚：加载更多
    internal var lambda_4: @Composable LazyItemScope.() -> Unit = ComposableSingletonsInvitedTripScreenKt4

    // 列表页脚：结束标记
    internal var lambda_5: @Composable LazyItemScope.() -> Unit = ComposableSingletonsInvitedTripScreenKt5
}

package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator

// 列表页脚：加载更多
internal val ComposableSingletonsInvitedTripScreenKt4: @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator(Modifier.fillMaxWidth())
}

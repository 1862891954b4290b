package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker

// 列表页脚：结束标记
internal val ComposableSingletonsInvitedTripScreenKt5: @Composable LazyItemScope.() -> Unit = {
    EndMarker(Modifier.fillMaxWidth())
}

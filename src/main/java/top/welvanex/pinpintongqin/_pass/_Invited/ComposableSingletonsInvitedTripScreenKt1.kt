package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 返回图标（24dp）
internal val ComposableSingletonsInvitedTripScreenKt1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "返回", modifier = Modifier.size(24.dp))
}

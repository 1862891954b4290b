package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// 起点标记文字
internal val ComposableSingletonsInvitedTripScreenKt2: @Composable () -> Unit = {
    Text(text = "起", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
}

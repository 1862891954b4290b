/*
 * Shows a driver's invite on the passenger side. It is a BaseNotification that receives onDismiss
 * as its item click. Its body holds the invited trip's date and stations, followed by an
 * end-aligned button that calls onGoView.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * 车主邀请乘客（乘客端）
 */
@Composable
fun InviteNotice_Pass(
    notification: Notification,
    onDismiss: () -> Unit,
    onGoView: () -> Unit,
) {
    // Same body as the driver's copy of the invite; the passenger also gets a button that opens
    // the invited trip.
    BaseNotification(
        notification = notification,
        onItemClick = onDismiss,
    ) {
        // DivInviteContent reads the trip fields with !!, so a notification without trip start and
        // end data throws here.
        DivInviteContent(notification)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxHeight inside the 36.dp row gives the button that height, the same as the
            // cancel button on trip items.
            Button(
                modifier = Modifier.fillMaxHeight(),
                onClick = onGoView,
                shape = MaterialTheme.shapes.medium
            ) {
                Text("去查看")
            }
        }
    }
}

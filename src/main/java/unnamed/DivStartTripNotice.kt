/*
 * Shows the driver-start notice by passing onDismiss as BaseNotification's onItemClick and
 * DivStartTripContent as its body.
 */
package unnamed

import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * 车主出发通知
 */
@Composable
fun DivStartTripNotice(
    notification: Notification,
    onDismiss: () -> Unit
) {
    BaseNotification(
        notification = notification,
        onItemClick = onDismiss,
    ) {
        DivStartTripContent(notification)
    }
}

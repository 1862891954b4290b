/*
 * Shows a driver-invite notice by putting DivInviteContent for the notification inside
 * BaseNotification, which also receives the click callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * 司机发送邀请通知
 */
@Composable
fun DivInvite_Div(
    notification: Notification,
    onItemClick: () -> Unit
) {
    BaseNotification(
        notification = notification,
        onItemClick = onItemClick,
    ) {
        DivInviteContent(notification)
    }
}

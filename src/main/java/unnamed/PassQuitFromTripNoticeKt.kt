/*
 * Shows the notice for a passenger removed from a trip by passing the notification and its split
 * info to PassQuitFromTripNoticeContent inside BaseNotification.
 */
package unnamed

import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * 乘客被移出行程
 */
@Composable
fun PassQuitFromTripNotice(
    notification: Notification,
    onItemClick: () -> Unit
) {
    // The "@"-separated parts of notificationInfo are split here and passed on as a list.
    val info = notification.notificationInfo.split("@")

    BaseNotification(
        notification = notification,
        onItemClick = onItemClick,
    ) {
        PassQuitFromTripNoticeContent(notification, info)
    }
}

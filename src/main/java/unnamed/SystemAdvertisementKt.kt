/*
 * Shows a system advertisement by putting SystemAdvertisementContent for the notification inside
 * BaseNotification, which also receives the click callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._notification.retrofit.Notification

@Composable
fun SystemAdvertisement(
    notification: Notification,
    onItemClick: () -> Unit
) {
    BaseNotification(
        notification = notification,
        onItemClick = onItemClick,
    ) {
        SystemAdvertisementContent(notification)
    }
}

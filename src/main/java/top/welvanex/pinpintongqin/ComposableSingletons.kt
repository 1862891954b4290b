/*
 * Holds two reusable composable lambdas, each showing a fixed Chinese notice about notification
 * permission in the theme's bodyMedium style; callers run them inside a Compose scope to display
 * the notice.
 */
package top.welvanex.pinpintongqin

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletons
{
    // Kept as a val on the singleton object, so every caller shares one lambda instance.
    internal val notificationsOffNotice: @Composable () -> Unit =
        {
            Text(
                text = "通知权限关闭状态，为了及时收到行程状态变化和系统提醒，请打开通知",
                style = MaterialTheme.typography.bodyMedium
            )
        }

    internal val notificationPermissionDeniedNotice: @Composable () -> Unit =
        {
            Text(
                text = "通知权限关闭状态，请允许通知权限，以便及时接收重要消息",
                style = MaterialTheme.typography.bodyMedium
            )
        }

}

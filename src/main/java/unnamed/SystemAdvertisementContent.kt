/*
 * Shows an advertisement's notificationInfo as a single full-width small text, indented 12.dp from
 * the start like the invite body. The ColumnScope receiver means it can only be called inside a
 * Column's content.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * 系统广告：the text of the advertisement is the whole notificationInfo.
 */
@Composable
fun ColumnScope.SystemAdvertisementContent(
    notification: Notification,
) {
    Text(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
        text = notification.notificationInfo,
        style = MaterialTheme.typography.bodySmall,
    )
}

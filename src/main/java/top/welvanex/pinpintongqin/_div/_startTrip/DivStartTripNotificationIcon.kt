/*
 * Draws a fixed rounded circle-notification Material icon at 24 dp, labelled for screen readers;
 * it takes no parameters, so callers cannot resize or restyle it.
 */
package top.welvanex.pinpintongqin._div._startTrip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CircleNotifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 通知乘客出发图标
@Composable
fun DivStartTripNotificationIcon() {
    // No tint is passed, so the bell takes the current content color.
    Icon(
        imageVector = Icons.Rounded.CircleNotifications,
        contentDescription = "通知乘客我出发啦",
        modifier = Modifier.size(24.dp)
    )
}

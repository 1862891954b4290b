/*
 * Draws a fixed rounded my-location Material icon at 24 dp, labelled for screen readers; it takes
 * no parameters, so callers cannot resize it.
 */
package top.welvanex.pinpintongqin._div._startTrip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 持续获取位置图标
@Composable
fun DivStartTripMyLocationIcon() {
    // No tint is passed, so the icon follows the current content color.
    Icon(
        imageVector = Icons.Rounded.MyLocation,
        contentDescription = "持续获取位置",
        modifier = Modifier.size(24.dp)
    )
}

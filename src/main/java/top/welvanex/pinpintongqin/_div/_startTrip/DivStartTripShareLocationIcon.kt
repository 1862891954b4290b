/*
 * Draws a fixed rounded share-location Material icon at 24 dp, labelled for screen readers; it
 * takes no parameters, so callers cannot resize it.
 */
package top.welvanex.pinpintongqin._div._startTrip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ShareLocation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 共享位置图标
@Composable
fun DivStartTripShareLocationIcon() {
    // No tint is passed, so the icon follows the current content color.
    Icon(
        imageVector = Icons.Rounded.ShareLocation,
        contentDescription = "共享位置",
        modifier = Modifier.size(24.dp)
    )
}

/*
 * Shows a trip's remarks as one full-width line of small text on a tinted, rounded background,
 * with the "备注：" label placed in front.
 */
package top.welvanex.pinpintongqin._comm.ui.components.remarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 行程备注
 */
@Composable
fun TripRemarks(remarks: String) {
    // The prefix is added even when remarks is empty, which leaves only the label, so callers
    // decide whether to show it. The background is applied before the padding, so the tint also
    // covers the 8 by 6dp inner spacing.
    Text(
        text = "备注：$remarks",
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = MaterialTheme.shapes.small
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/*
 * Renders a compact icon-and-label button for an on/off setting by choosing between two Material 3
 * button types. It holds no state: the caller flips checked inside onClick, and the next
 * composition draws the other button type.
 */
package top.welvanex.pinpintongqin._comm.ui.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Small icon + text button for an on/off setting: tonal while [checked], outlined otherwise.
 */
@Composable
fun CustomSwitchButton(
    text: String,
    imageVector: ImageVector,
    onClick: () -> Unit,
    checked: Boolean,
) {
    // Both branches share this padding, so the button keeps the same size when toggled. It is
    // tighter than Material's default button padding.
    val padding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    // The content is built once and reused by both variants: an 18dp icon, a 4dp gap, then the
    // label.
    val inner: @Composable () -> Unit = {
        Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text(text = text, style = MaterialTheme.typography.bodySmall)
    }
    // The two branches are different composables, so toggling replaces the button rather than
    // restyling one instance.
    if (checked) {
        FilledTonalButton(onClick = onClick, contentPadding = padding) { inner() }
    } else {
        OutlinedButton(onClick = onClick, contentPadding = padding) { inner() }
    }
}

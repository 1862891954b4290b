/*
 * Wraps Material 3's ExtendedFloatingActionButton, using a small text label and an icon without a
 * content description. The button is never disabled at the Material level. Instead, a false enable
 * flag makes it swallow taps and switch to neutral theme colours.
 */
package top.welvanex.pinpintongqin._comm.ui.components.button

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Floating icon + text button; while not [enable] it is greyed out and ignores taps.
 */
@Composable
fun CustomFloatingButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    enable: Boolean = true,
) {
    // The click handler is always wired, so the button still takes presses, but onClick runs only
    // while enable is true. When disabled, surfaceContainerHighest and outline replace whatever
    // colours the caller passed.
    ExtendedFloatingActionButton(
        text = { Text(text = text, style = MaterialTheme.typography.bodySmall) },
        icon = { Icon(imageVector = icon, contentDescription = null) },
        onClick = { if (enable) onClick() },
        modifier = modifier,
        containerColor = if (enable) containerColor else MaterialTheme.colorScheme.surfaceContainerHighest,
        contentColor = if (enable) contentColor else MaterialTheme.colorScheme.outline,
    )
}

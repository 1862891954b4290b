/*
 * Draws a centred placeholder for empty content: a title, an optional subtitle and an optional
 * action button. The optional parts are off by default, through an empty subtitle and a null click
 * handler, so a caller passing only a title gets just the title.
 */
package top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * 空数据提示：标题，可选的说明，给了 [onButtonClick] 时一个“去设置”按钮。
 */
@Composable
fun EmptyDataPrompt(
    title: String,
    subtitle: String = "",
    onButtonClick: (() -> Unit)? = null,
) {
    // The 48dp vertical padding pushes the prompt away from the top and bottom of an empty area.
    // The parts that are shown are spaced 12dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title uses onSurface at 80% alpha, softer than normal text but stronger than the
        // outline-coloured subtitle.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center
        )
        // Only an exact empty string hides the subtitle; a string of spaces still renders an
        // empty-looking line.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
        // The handler goes straight to onClick. The button label is fixed and cannot be set by
        // callers.
        if (onButtonClick != null) {
            FilledTonalButton(onClick = onButtonClick) {
                Text(text = "去设置", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

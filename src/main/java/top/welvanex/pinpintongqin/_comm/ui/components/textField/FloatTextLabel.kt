package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Small label drawn over a field's top border; [bgColor] is the field's background, so the border
 * line is hidden behind the text.
 */
@Composable
fun FloatTextLabel(label: String, bgColor: Color) {
    Text(
        text = label,
        modifier = Modifier
            .offset(x = 12.dp, y = (-8).dp)
            .background(bgColor)
            .padding(horizontal = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}

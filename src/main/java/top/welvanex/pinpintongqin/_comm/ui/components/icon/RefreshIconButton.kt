/*
 * Draws a refresh icon button whose icon spins at one turn per second while isRotating is true and
 * sits upright otherwise; tapping always calls onRefresh directly, whatever the rotation state.
 */
package top.welvanex.pinpintongqin._comm.ui.components.icon

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

@Composable
fun RefreshIconButton(
    isRotating: Boolean,
    onRefresh: () -> Unit,
) {

    // 旋转动画
    val infiniteTransition = rememberInfiniteTransition()
    // Runs from 0 to 360 degrees linearly over 1000 ms and restarts at 0, so the wrap looks
    // seamless; it keeps running even when isRotating is false, and only its use is gated.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
                delayMillis = 0
            )
        )
    )

    // Read the angle in this scope while rotating so it recomposes with the animation
    if (isRotating) rotationAngle

    IconButton(
        onClick = onRefresh,
        modifier = Modifier.size(36.dp)
    ) {
        // When isRotating turns false the angle drops to 0f at once, so a spin stopped at, say,
        // 200 degrees snaps upright instead of finishing the turn.
        Icon(
            imageVector = Icons.Rounded.Refresh,
            contentDescription = "Refresh options",
            modifier = Modifier
                .size(24.dp)
                .rotate(if (isRotating) rotationAngle else 0f),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

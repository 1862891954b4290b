/*
 * Provides the three footer rows a paged list can show below its items: an end-of-list label, a
 * spinner with a loading label, and an error row that calls retry when tapped. All three use 16dp
 * padding and semibold bodySmall text at 80% alpha.
 */
package top.welvanex.pinpintongqin._comm.ui.components.listLoadMore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EndMarker(modifier: Modifier = Modifier) {
    // textAlign centers the text only within the width the caller's modifier gives it, so the
    // centering shows only when that width is wider than the text, for example with fillMaxWidth.
    Text(
        text = "没有更多内容了",
        modifier = modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall.copy(
            fontWeight = FontWeight.SemiBold
        )
    )
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner is reduced to 18dp with a 2dp stroke so it matches the small label beside
        // it.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "加载中...",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

@Composable
fun LoadingMoreError(modifier: Modifier = Modifier, retry: () -> Unit) {
    // clickable comes before padding, so the 16dp padding lies inside the touch area and the whole
    // padded row takes taps.
    Row(
        modifier = modifier.clickable(onClick = { retry() }).padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the theme's error color at the same 80% alpha as the other footers, which sets the
        // failure row apart.
        Text(
            text = "发生错误，点击重试",
            color = MaterialTheme.colorScheme.error.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

/*
 * Shows a waiting state: a spinning progress indicator above a bold caption, centred horizontally
 * in a column. It takes no parameters and holds no state, so the caller alone decides when it
 * appears and disappears.
 */
package top.welvanex.pinpintongqin._login.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun AutoUserCheckContent() {
    // Arrangement.Center only centres the children vertically when the parent gives the column
    // spare height; with fillMaxWidth alone the column wraps its content.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no progress value passed, the indicator spins indefinitely.
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(30.dp))
        Text(text = "正在检查用户信息",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold))
    }
}

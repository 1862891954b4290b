/*
 * Holds reusable composable lambdas for a loading indicator. The themed spinner is passed as
 * content to a rounded, translucent secondary-coloured surface. As object fields, each is created
 * once and shared by every caller.
 */
package top.welvanex.pinpintongqin._comm.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
internal object ComposableSingletonsAlertExceptionWebViewScreenKt {
  /**
   * The 30 dp padding on each side plus the 35 dp spinner make a 95 dp square.
   */
  internal val loadingSpinner: @Composable () -> Unit = {
    CircularProgressIndicator(modifier = Modifier.padding(30.dp).size((35.0).dp),
        color = MaterialTheme.colorScheme.onSecondary)
  }

  /**
   * Draws loadingSpinner on the 80% opaque secondary surface; onSecondary keeps the spinner visible
   * against it.
   */
  internal val loadingSpinnerSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier.wrapContentSize(), shape = MaterialTheme.shapes.large, color =
        MaterialTheme.colorScheme.secondary.copy(alpha = 0.8f), content = loadingSpinner)
  }
}

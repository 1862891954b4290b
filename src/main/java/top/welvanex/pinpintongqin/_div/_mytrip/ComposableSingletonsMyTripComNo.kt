/*
 * Holds the same pair of row lambdas as ComposableSingletonsMyTripCom, but as separate instances:
 * a full-width LoadingIndicator and a full-width EndMarker, each created once.
 */
package top.welvanex.pinpintongqin._div._mytrip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator

object ComposableSingletonsMyTripComNo {
  @JvmField
  val loadingItem: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(modifier = Modifier.fillMaxWidth()) }

  /**
   * fillMaxWidth makes EndMarker span the row instead of wrapping its content.
   */
  @JvmField
  val endItem: @Composable LazyItemScope.() -> Unit = { EndMarker(modifier = Modifier.fillMaxWidth()) }
}

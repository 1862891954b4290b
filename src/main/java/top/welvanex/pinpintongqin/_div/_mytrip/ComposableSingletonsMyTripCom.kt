/*
 * Holds two lazy-list row lambdas, a full-width loading indicator and a full-width end marker,
 * each built once as an object field and shared by every use.
 */
package top.welvanex.pinpintongqin._div._mytrip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator

object ComposableSingletonsMyTripCom {
  @JvmField
  val loadingItem: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(modifier = Modifier.fillMaxWidth()) }

  @JvmField
  val endItem: @Composable LazyItemScope.() -> Unit = { EndMarker(modifier = Modifier.fillMaxWidth()) }
}

/*
 * Keeps two LazyItemScope composable lambdas as object properties, so each one is built once and
 * can be handed to a lazy list item as its content. Both wrap a shared footer widget stretched to
 * full width.
 */
package top.welvanex.pinpintongqin._pass._myTrip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator

// Footer items of the trip list: loading indicator and end-of-list marker
@Suppress("ktlint:standard:annotation","ktlint:standard:max-line-length")
internal object MyTripComSingletons {
    /**
     * Spans the full row width, like the end marker below.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.fillMaxWidth())
    }

    /**
     * Spans the full row width, like the loading row above.
     */
    val endItem: @Composable LazyItemScope.() -> Unit = {
        EndMarker(Modifier.fillMaxWidth())
    }
}

/*
 * Holds two composable lambdas typed as LazyItemScope extensions, so they can be passed directly
 * as the content of a lazy list item. Being object properties, each lambda is created once and
 * reused on every call.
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
internal object MyTripComNoSingletons {
    /**
     * Fills the row width so the indicator spans the list.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.fillMaxWidth())
    }

    /**
     * Also fills the width, matching the loading row.
     */
    val endItem: @Composable LazyItemScope.() -> Unit = {
        EndMarker(Modifier.fillMaxWidth())
    }
}

/*
 * Keeps five reusable composable lambdas in one object so every use shares a single instance.
 * Three are plain slot content: a 24dp back icon with an accessibility label, and the start and
 * end labels in bodySmall at SemiBold weight. The last two are lazy-list item bodies for the
 * loading and finished states. None of them holds state, so they can be used in any order.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator

object `ComposableSingletons$FindDriverTripByRouteKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "返回", modifier = Modifier.size(24.dp))
    }

    /**
     * The start and end labels differ only in their text, which keeps the two markers the same
     * size and weight.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "起",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall)
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = "终",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall)
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.fillMaxWidth())
    }

    /**
     * fillMaxWidth makes the end marker span the whole row instead of sitting at the start edge.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        EndMarker(Modifier.fillMaxWidth())
    }
}

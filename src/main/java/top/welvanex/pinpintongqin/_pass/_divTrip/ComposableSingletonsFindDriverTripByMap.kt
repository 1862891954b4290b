/*
 * Holds five composable lambdas as fields of a singleton object. Each lambda is built once and the
 * same instance is handed out whenever it is used as slot content. Three take no receiver: a
 * back-arrow icon and two bold one-character labels for start and end. Two run inside a
 * LazyItemScope and draw a full-width loading indicator or end marker as a list row.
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

object `ComposableSingletons$FindDriverTripByMapKt` {
    /**
     * The fixed 24dp size keeps the icon the same wherever it is placed, and the content
     * description gives screen readers a label for it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "返回",
            modifier = Modifier.size(24.dp)
        )
    }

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

    /**
     * Because the receiver is LazyItemScope, this can only be passed where a lazy list item's
     * content is expected.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.fillMaxWidth())
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        EndMarker(Modifier.fillMaxWidth())
    }
}

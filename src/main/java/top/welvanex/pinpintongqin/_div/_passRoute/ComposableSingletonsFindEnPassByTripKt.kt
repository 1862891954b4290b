/*
 * Holds fixed composable lambdas as single shared instances: a back-arrow icon, small semi-bold
 * start and end labels, and full-width loading and end-marker rows for lazy lists. Because they
 * are fields of one object, each lambda is created once and the same instance is handed to every
 * caller.
 */
package top.welvanex.pinpintongqin._div._passRoute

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

internal object ComposableSingletonsFindEnPassByTripKt {
    
    @JvmField
    val backIcon: @Composable () -> Unit = {

        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "返回", modifier = Modifier.size(24.dp))
    }

    
    @JvmField
    val startLabel: @Composable () -> Unit = {

        Text(text = "起", style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold)
    }

    
    @JvmField
    val endLabel: @Composable () -> Unit = {

        Text(text = "终", style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold)
    }

    
    /**
     * The LazyItemScope receiver lets this lambda be passed directly as an item's content in a
     * lazy list, and the same goes for endItem below.
     */
    @JvmField
    val loadingItem: @Composable LazyItemScope.() -> Unit = {

        LoadingIndicator(modifier = Modifier.fillMaxWidth())
    }

    
    @JvmField
    val endItem: @Composable LazyItemScope.() -> Unit = {

        EndMarker(modifier = Modifier.fillMaxWidth())
    }
}

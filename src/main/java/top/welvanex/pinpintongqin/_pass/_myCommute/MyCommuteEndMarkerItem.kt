/*
 * Defined as an extension on LazyItemScope, so it can only be called from inside a lazy list's
 * item content.
 */
package top.welvanex.pinpintongqin._pass._myCommute

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker

/** 列表尾部标记行项目 */
@Composable
fun LazyItemScope.MyCommuteEndMarkerItem() {
    // EndMarker gets the full row width rather than its own intrinsic width.
    EndMarker(modifier = Modifier.fillMaxWidth())
}

/*
 * Defined as an extension on LazyItemScope, so it is usable only within a lazy list's item block,
 * like the end marker row.
 */
package top.welvanex.pinpintongqin._pass._myCommute

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator

/** 加载更多行项目 */
@Composable
fun LazyItemScope.MyCommuteLoadingItem() {
    // The indicator is given the whole row width instead of sizing to its own content.
    LoadingIndicator(modifier = Modifier.fillMaxWidth())
}

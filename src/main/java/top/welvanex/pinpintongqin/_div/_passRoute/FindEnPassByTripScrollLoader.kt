package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute

private class FindEnPassByTripScrollLoader(
    private val scrollState: LazyListState,
    private val divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    val enPassRouteListState: State<List<EnPassRoute>>,
    val isLoadingMoreState: State<Boolean>,
    val noMoreDataState: State<Boolean>
) {
    suspend fun load() {
        // snapshotFlow emits again only when the visible items differ. collect suspends until the
        // calling coroutine is cancelled.
        snapshotFlow {
            // 获取可见的item
            scrollState.layoutInfo.visibleItemsInfo
        }.collect(FindEnPassByTripLoadMoreCollector(divPassRouteByTripViewModel, enPassRouteListState, isLoadingMoreState, noMoreDataState))
    }
}

/*
 * Watches a lazy list's layout and feeds every change in the visible items to
 * FindEnPassByTripLoadMoreCollector, which decides whether to load more. load suspends for as long
 * as the collection runs and returns only when the calling coroutine is cancelled.
 */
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
        // snapshotFlow reruns this block whenever the state it reads changes, and emits only when
        // the visible item list differs from the last one it emitted.
        snapshotFlow {
            // 获取可见的item
            scrollState.layoutInfo.visibleItemsInfo
        }.collect(FindEnPassByTripLoadMoreCollector(divPassRouteByTripViewModel, enPassRouteListState, isLoadingMoreState, noMoreDataState))
    }
}

/**
 * 监听列表滚动，接近底部时加载更多顺路乘客路线（FindEnPassByTrip 的 LaunchedEffect 中调用）。
 */
internal suspend fun visibleItemsOf(
    scrollState: LazyListState,
    viewModel: DivPassRouteByTripViewModel,
    enPassRouteList: State<List<EnPassRoute>>,
    isLoadingMore: State<Boolean>,
    noMoreData: State<Boolean>
) = FindEnPassByTripScrollLoader(scrollState, viewModel, enPassRouteList, isLoadingMore, noMoreData).load()

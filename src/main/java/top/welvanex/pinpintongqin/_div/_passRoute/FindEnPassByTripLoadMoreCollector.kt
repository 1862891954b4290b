/*
 * Decides from each snapshot of visible list items whether to request the next page from the view
 * model. It does nothing while the list is empty, while a load is running, or once no more data
 * remains.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.FlowCollector
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute

internal class FindEnPassByTripLoadMoreCollector(
    private val divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    private val enPassRouteListState: State<List<EnPassRoute>>,
    private val isLoadingMoreState: State<Boolean>,
    private val noMoreDataState: State<Boolean>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val enPassRouteList by enPassRouteListState
        val isLoadingMore by isLoadingMoreState
        val noMoreData by noMoreDataState
        if (enPassRouteList.isEmpty() || isLoadingMore || noMoreData) {
            return
        }
        val lastVisibleItem = value.lastOrNull()

        // For example, with 20 routes the last visible index must reach 15: index 15 triggers a
        // load, index 14 does not. With no visible items the index defaults to 0, which triggers a
        // load only when there are 5 or fewer routes.
        if ((lastVisibleItem?.index ?: 0) >= enPassRouteList.size - 5) {
            divPassRouteByTripViewModel.loadMoreData()
        }
    }
}

/*
 * Shows the user's completed trips as a pull-to-refresh, paged list driven by the state flows of
 * DivMyTripComViewModel. Both the first load and a manual pull go through the same path: the
 * refresh state is switched on, and an effect fetches the first page and switches it off again.
 * While the user browses, the scroll position is copied back into the view model, and nearing the
 * list end triggers loadMoreData. Tapping a trip loads its stations and id into
 * DivStartTripViewModel, then sets a MainViewModel flag to open the start-trip screen.
 */
package top.welvanex.pinpintongqin._div._mytrip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPrompt
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._div._mytrip.ui.components.MyTripItem
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyTripCom(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    divMyTripComViewModel: DivMyTripComViewModel,
    divStartTripViewModel: DivStartTripViewModel,
) {
    /// 变量
    val tripList by divMyTripComViewModel.tripList.collectAsState()
    val isInitialized by divMyTripComViewModel.isInitialized.collectAsState() // 页面是否初始化完毕
    val pullRefreshState = rememberPullToRefreshState()   // 刷新状态
    val isLoadingMore by divMyTripComViewModel.isLoadingMore.collectAsState() // 是否正在加载更多数据
    val noMoreData by divMyTripComViewModel.noMoreData.collectAsState() // 加载更多时 没有更多数据了
    val isLoadingMoreError by divMyTripComViewModel.isLoadingMoreError.collectAsState() // 加载更多时 加载出错
    // Taken from the view model rather than remembered here, so the list position is held outside
    // this composable.
    val scrollState = divMyTripComViewModel.scrollState // 滚动状态

    /// 操作
    /// 滚动
    LaunchedEffect(scrollState.isScrollInProgress) {
        // The effect restarts each time scrolling starts or stops, and the flow emits on every
        // offset change, but the position is stored only while no scroll is running.
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }.collect { offset ->
            if (!scrollState.isScrollInProgress) {
                // 使用副本保存状态
                val stateCopy = LazyListState(
                    firstVisibleItemIndex = scrollState.firstVisibleItemIndex,
                    firstVisibleItemScrollOffset = offset
                )
                // A new LazyListState holding just the index and offset is passed, not the live
                // state bound to the LazyColumn.
                divMyTripComViewModel.saveScrollState(stateCopy)
            }
        }
    }
    /// 刷新数据
    LaunchedEffect(pullRefreshState.isRefreshing) {
        // The effect reruns on each flip of isRefreshing; only the flip to true fetches, and
        // endRefresh in the callback flips it back, which reruns the effect without fetching.
        if (pullRefreshState.isRefreshing) {
            divMyTripComViewModel.getInitData {
                pullRefreshState.endRefresh()
            }
        }
    }
    /// 页面初始化
    LaunchedEffect(Unit) {
        if (!isInitialized) {
            // Runs once per entry into composition; starting the refresh fires the effect above,
            // so nothing loads here directly.
            pullRefreshState.startRefresh()
        }
    }
    /// 监听滚动至底部 自动加载更多数据
    LaunchedEffect(scrollState) {
        // The delegated locals read their State on every access, so the check below sees current
        // values, not those from when the collector started.
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo }.collect { visibleItems ->
            if (tripList.isNotEmpty() && !isLoadingMore && !noMoreData && !isLoadingMoreError) {
                // With 20 trips the threshold is 15, so loading starts once item 15 or later is
                // visible; with no visible items index 0 is used, so a list of 5 or fewer trips
                // loads more at once.
                if ((visibleItems.lastOrNull()?.index ?: 0) >= tripList.size - 5) {
                    divMyTripComViewModel.loadMoreData()
                }
            }
        }
    }

    /// Ui
    Box(
        modifier = modifier
            .nestedScroll(pullRefreshState.nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
        ) {
            // Keys come from tripId, so trip ids must be unique within the list.
            items(tripList, key = { it.tripId }) { trip ->
                MyTripItem(
                    trip = trip,
                    onCancelClick = {},
                    onItemClick = {
                        divStartTripViewModel.initStationsForMap(trip.stnList)
                        divStartTripViewModel.updIsComplete(true)
                        divStartTripViewModel.updMyTripId(trip.tripId)
                        mainViewModel.showDivStartTripScreen = true
                    },
                    isComplete = true
                )
                MyItemDivider(Modifier.padding(horizontal = 16.dp))
            }
            /// 加载更多
            if (tripList.isNotEmpty()) {
                // Footer priority is loading, then end of data, then error; an empty list shows no
                // footer.
                if (isLoadingMore) {
                    item(content = ComposableSingletonsMyTripCom.loadingItem)
                } else if (noMoreData) {
                    item(content = ComposableSingletonsMyTripCom.endItem)
                } else if (isLoadingMoreError) {
                    item {
                        // The error flag is cleared first because the bottom-of-list check skips
                        // loading while it is set.
                        LoadingMoreError(Modifier.fillMaxWidth(), retry = {
                            divMyTripComViewModel.updIsLoadingMoreError(false)
                            divMyTripComViewModel.loadMoreData()
                        })
                    }
                }
            }
        }

        /// 空数据提示
        if (tripList.isEmpty() && !pullRefreshState.isRefreshing && isInitialized) {
            EmptyDataPrompt(
                title = "暂无已结束行程",
            )
        }
        /// 刷新容器
        PullToRefreshContainer(
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

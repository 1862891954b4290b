/*
 * Shows the passenger's finished trips as a list with pull-to-refresh and near-bottom paging, and
 * all list data and flags come from state flows on PassMyTripComViewModel. On first composition,
 * if the view model is not yet initialized, a refresh starts. The refresh effect then calls
 * getInitData and ends the indicator in its callback. The LazyListState lives in the view model,
 * so the scroll position outlives this composable. Tapping a trip copies its start and end
 * stations and its ids into PassStartTripViewModel, then sets the flag on MainViewModel that shows
 * the start-trip screen.
 */
package top.welvanex.pinpintongqin._pass._myTrip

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
import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPrompt
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.PassTrip
import top.welvanex.pinpintongqin._pass._myTrip.ui.components.MyTripItem
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyTripCom(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    passMyTripComViewModel: PassMyTripComViewModel,
    passStartTripViewModel: PassStartTripViewModel
) {
    val tripList by passMyTripComViewModel.tripList.collectAsState()
    val isInitialized by passMyTripComViewModel.isInitialized.collectAsState()

    // 上拉加载状态
    val isLoadingMore by passMyTripComViewModel.isLoadingMore.collectAsState()
    val noMoreData by passMyTripComViewModel.noMoreData.collectAsState()
    val isLoadingMoreError by passMyTripComViewModel.isLoadingMoreError.collectAsState() //上拉加载错误标志

    // 下拉刷新状态
    val pullToRefreshState = rememberPullToRefreshState()

    // 保存和恢复滚动位置
    val scrollState = passMyTripComViewModel.scrollState
    // Keyed on isScrollInProgress, so the effect restarts whenever scrolling starts or stops.
    // After the restart, snapshotFlow emits the current offset at once, so the position is saved
    // when a scroll settles. Offsets emitted mid-scroll are skipped by the check below. The index
    // is read at save time, while the offset is the emitted value.
    LaunchedEffect(scrollState.isScrollInProgress) {
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }
            .collect {
                if (!scrollState.isScrollInProgress) {
                    passMyTripComViewModel.saveScrollState(
                        LazyListState(
                            firstVisibleItemIndex = scrollState.firstVisibleItemIndex,
                            firstVisibleItemScrollOffset = it
                        )
                    )
                }
            }
    }

    // 检测是否滚动到最底部
    LaunchedEffect(scrollState) {
        // Keyed only on scrollState, so the effect is never restarted. It fires only when the
        // visible items change, not when the paging flags change. The delegated flag properties
        // still read their current values on each emission.
        snapshotFlow {
            val layoutInfo = scrollState.layoutInfo
            layoutInfo.visibleItemsInfo
        }.collect { visibleItems ->
            // 如果有数据、还有更多数据、没有在加载中、没有加载出错标志
            if (tripList.isNotEmpty() && !isLoadingMore && !noMoreData && !isLoadingMoreError) {
                // The last visible item can be the footer, whose index equals tripList.size, and
                // that also passes the threshold.
                val lastVisibleItem = visibleItems.lastOrNull()
                // 提前5项开始加载（可以让加载更自然）
                val lastIndex = lastVisibleItem?.index ?: 0
                // Example: with 20 trips the threshold is 15, so loading starts once item 15 or
                // later is visible. With 3 trips the threshold is -2, so any visible item triggers
                // loading.
                if (lastIndex >= tripList.size - 5) {
                    passMyTripComViewModel.loadMoreData()
                }
            }
        }
    }

    // isRefreshing状态改变的副作用
    LaunchedEffect(pullToRefreshState.isRefreshing) {
        // Both a user pull and the startRefresh call below set isRefreshing. endRefresh is passed
        // as the completion callback, so the indicator stays up until getInitData reports back.
        if (pullToRefreshState.isRefreshing) {
            passMyTripComViewModel.getInitData {
                pullToRefreshState.endRefresh()
            }
        }
    }

    // 初始化时自动开始刷新
    LaunchedEffect(Unit) {
        // isInitialized is read only on first composition. If the list was already loaded, coming
        // back to this screen keeps it and does not refresh automatically.
        if (!isInitialized) {
            pullToRefreshState.startRefresh()
        }
    }

    // The nested scroll connection lets overscroll from the LazyColumn drive the pull-to-refresh
    // indicator.
    Box(
        modifier = modifier
            .nestedScroll(pullToRefreshState.nestedScrollConnection)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {
            // 使用 items 方法和 stable key
            items(
                tripList,
                key = { it.tripId }
            ) { trip ->
                MyTripItem(
                    passTrip = trip,
                    onItemClick = {
                        val newStationList = mutableListOf<Station>()
                        newStationList.add(
                            Station(
                                stnName = trip.startStationName,
                                stnTime = trip.startStationTime,
                                stnLat = trip.startStationLat,
                                stnLng = trip.startStationLng,
                                isStart = true
                            )
                        )
                        newStationList.add(
                            Station(
                                stnName = trip.endStationName,
                                stnTime = trip.endStationTime,
                                stnLat = trip.endStationLat,
                                stnLng = trip.endStationLng,
                                isEnd = true
                            )
                        )

                        passStartTripViewModel.initStationsForMap(newStationList)
                        passStartTripViewModel.updIsComplete(true)
                        passStartTripViewModel.updMyTripId(trip.tripId)
                        passStartTripViewModel.updDivTripId(trip.divTripId)
                        passStartTripViewModel.updDivTelephone(trip.divTelephone)
                        passStartTripViewModel.updDivLicensePalate(trip.licensePlate)

                        mainViewModel.showPassStartTripScreen = true
                    },
                    onContactDriver = {
                        passMyTripComViewModel.contactUser(trip.divTelephone)
                    },
                    isComplete = true
                )

                // The divider sits inside each keyed item, so it moves and is removed together
                // with its trip.
                MyItemDivider(Modifier.padding(horizontal = 16.dp))
            }

            // 列表底部的加载状态
            if (tripList.isNotEmpty()) {
                // At most one footer is shown. The order of the checks gives loading priority over
                // the end marker, and the end marker priority over the error row.
                when {
                    isLoadingMore -> {
                        item(content = MyTripComSingletons.loadingItem)
                    }
                    noMoreData -> {
                        item(content = MyTripComSingletons.endItem)
                    }
                    isLoadingMoreError -> {
                        // Retry clears the error flag before loading again, because both the
                        // near-bottom detector and this footer do nothing while the flag is set.
                        item {
                            LoadingMoreError(
                                modifier = Modifier.fillMaxWidth(),
                                retry = {
                                    passMyTripComViewModel.updIsLoadingMoreError(false)
                                    passMyTripComViewModel.loadMoreData()
                                }
                            )
                        }
                    }
                }
            }
        }

        // 空数据提示
        if(tripList.isEmpty() && !pullToRefreshState.isRefreshing && isInitialized) {
            // The empty prompt appears only after initialization and while no refresh is running,
            // so it does not flash during the first load or a pull-to-refresh.
            EmptyDataPrompt(
                title = "暂无已结束行程"
            )
        }

        // 下拉刷新组件
        PullToRefreshContainer(
            state = pullToRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

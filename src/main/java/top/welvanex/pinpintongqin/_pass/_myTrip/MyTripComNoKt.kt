/*
 * Renders a paged list of a passenger's trips that PassMyTripComNoViewModel owns, with
 * pull-to-refresh, loading more near the end of the list, cancelling a trip and opening a trip on
 * the trip screen. The view model holds the list, the loading flags and the scroll state, and this
 * composable only collects those flows and calls back into it. On first composition, if the view
 * model is not yet initialized, a refresh starts and getInitData loads the data. Tapping a row
 * copies the trip's two stations and ids into PassStartTripViewModel, then sets
 * mainViewModel.showPassStartTripScreen.
 */
package top.welvanex.pinpintongqin._pass._myTrip

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CancelTripDialog
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPrompt
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._pass._myTrip.ui.components.MyTripItem
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel

/**
 * The opt-in is required by the experimental Material3 pull-to-refresh state and container used
 * below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyTripNoCom(
    modifier: Modifier = Modifier, mainViewModel: MainViewModel,
    passMyTripComNoViewModel: PassMyTripComNoViewModel,
    passStartTripViewModel: PassStartTripViewModel,
    onNavigateToMyCommuteRoute: () -> Unit
) {
    // Holds the current trip list, and every emptiness and size check below reads its value.
    val collectAsState = passMyTripComNoViewModel.tripList.collectAsState()
    val isInitialized = passMyTripComNoViewModel.isInitialized.collectAsState()
    val isShowCancelTripDialog = passMyTripComNoViewModel.isShowCancelTripDialog.collectAsState()
    val isLoadingMore = passMyTripComNoViewModel.isLoadingMore.collectAsState()
    val noMoreData = passMyTripComNoViewModel.noMoreData.collectAsState()
    val isLoadingMoreError = passMyTripComNoViewModel.isLoadingMoreError.collectAsState()

    // Unlike the scroll state, the refresh state is remembered here, so it resets whenever this
    // composable leaves composition.
    val pullToRefreshState = rememberPullToRefreshState()

    // 待取消的发布行程id
    val cancelPauseSign = remember { mutableStateOf("") }

    // The scroll state is taken from the view model instead of being remembered here, so the same
    // object is used each time this composable is recreated with that view model.
    val listState = passMyTripComNoViewModel.scrollState

    // 保存滚动位置（仅当滚动停止时更新）
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect restarts whenever isScrollInProgress flips, and snapshotFlow emits the
        // current offset at once. When the key turns false, this saves the resting position a
        // single time, and offsets emitted during a scroll are ignored.
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .collect { offset ->
                if (!listState.isScrollInProgress) {
                    passMyTripComNoViewModel.saveScrollState(
                        LazyListState(
                            firstVisibleItemIndex = listState.firstVisibleItemIndex,
                            firstVisibleItemScrollOffset = offset
                        )
                    )
                }
            }
    }

    // 接近底部时，加载更多数据
    LaunchedEffect(listState) {
        // The effect is keyed on the list state, so it collects for as long as that state is used
        // and re-checks each time the set of visible items changes.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
        }.collect { visibleItems ->
            if (collectAsState.value.isNotEmpty() &&
                !isLoadingMore.value &&
                !noMoreData.value &&
                !isLoadingMoreError.value
            ) {
                val lastVisibleItem = visibleItems.lastOrNull()
                // Loading starts within five rows of the end: with 20 trips, loading begins once
                // the last visible index reaches 15. If nothing is visible, the index counts as 0,
                // so a list of five or fewer trips loads more straight away.
                if ((lastVisibleItem?.index ?: 0) >= collectAsState.value.size - 5) {
                    passMyTripComNoViewModel.loadMoreData()
                }
            }
        }
    }

    // 下拉刷新
    LaunchedEffect(pullToRefreshState.isRefreshing) {
        // endRefresh in the callback sets isRefreshing back to false, which restarts this effect;
        // that run does nothing because only the true state fetches.
        if (pullToRefreshState.isRefreshing) {
            passMyTripComNoViewModel.getInitData {
                pullToRefreshState.endRefresh()
            }
        }
    }

    // 加载初始化数据
    LaunchedEffect(Unit) {
        if (!isInitialized.value) {
            // Starting the refresh state, rather than calling getInitData here, sends the first
            // load through the refresh effect above and shows the spinner.
            pullToRefreshState.startRefresh()
        }
    }

    // 主界面
    Box(
        modifier = modifier
            .nestedScroll(pullToRefreshState.nestedScrollConnection)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Keys must be unique, so a tripId that appears twice makes LazyColumn throw.
            items(collectAsState.value, key = { it.tripId }) { passTrip ->
                MyTripItem(
                    passTrip = passTrip,
                    onCancelClick = {
                        cancelPauseSign.value = passTrip.tripId
                        passMyTripComNoViewModel.updIsShowCancelTripDialog(true)
                    },
                    onItemClick = {
                        val startStation = Station(
                            stnName = passTrip.startStationName,
                            stnTime = passTrip.startStationTime,
                            stnLat = passTrip.startStationLat,
                            stnLng = passTrip.startStationLng,
                            isStart = true,
                        )
                        val endStation = Station(
                            stnName = passTrip.endStationName,
                            stnTime = passTrip.endStationTime,
                            stnLat = passTrip.endStationLat,
                            stnLng = passTrip.endStationLng,
                            isEnd = true,
                        )
                        val stationList = ArrayList<Station>()
                        stationList.add(startStation)
                        stationList.add(endStation)
                        passStartTripViewModel.initStationsForMap(stationList)
                        passStartTripViewModel.updIsComplete(false)
                        passStartTripViewModel.updMyTripId(passTrip.tripId)
                        passStartTripViewModel.updDivTripId(passTrip.divTripId)
                        passStartTripViewModel.updDivTelephone(passTrip.divTelephone)
                        passStartTripViewModel.updDivLicensePalate(passTrip.licensePlate)
                        mainViewModel.showPassStartTripScreen = true
                    },
                    onContactDriver = {
                        passMyTripComNoViewModel.contactUser(passTrip.divTelephone)
                    },
                )
                // A divider follows every row, including the last one.
                MyItemDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
            // The footer appears only when there is data. Loading takes priority over the
            // no-more-data footer, and that footer takes priority over the error row.
            if (collectAsState.value.isNotEmpty()) {
                // 正在加载更多
                if (isLoadingMore.value) {
                    item(content = MyTripComNoSingletons.loadingItem)
                }
                // 没有更多数据
                else if (noMoreData.value) {
                    item(content = MyTripComNoSingletons.endItem)
                }
                // 加载出错，显示错误信息和重试按钮
                else {
                    if (isLoadingMoreError.value) {
                        item {
                            // Retry calls loadMoreData directly, because the scroll trigger skips
                            // loading while the error flag is set.
                            LoadingMoreError(
                                modifier = Modifier.fillMaxWidth(),
                                retry = { passMyTripComNoViewModel.loadMoreData() }
                            )
                        }
                    }
                }
            }
        }

        // 无数据时显示空数据提示
        if (collectAsState.value.isEmpty() && !pullToRefreshState.isRefreshing && isInitialized.value) {
            // The prompt appears only once the view model is initialized and no refresh is
            // running, so it does not flash during the first load.
            EmptyDataPrompt(
                title = "暂无待出行行程",
                subtitle = "去设置通勤路线，发现顺路车主行程",
                onButtonClick = onNavigateToMyCommuteRoute
            )
        }

        // The indicator is declared last in the Box, so it draws above both the list and the empty
        // prompt.
        PullToRefreshContainer(
            state = pullToRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // The dialog sits outside the Box and acts on the tripId that the row's cancel click stored in
    // cancelPauseSign.
    if (isShowCancelTripDialog.value) {
        CancelTripDialog(
            onConfirm = {
                passMyTripComNoViewModel.cancelMyTrip(cancelPauseSign.value) {
                    // This callback to cancelMyTrip raises the unread notice count and flags
                    // notifications for refresh. onConfirm itself never resets the dialog flag;
                    // only onCancel calls updIsShowCancelTripDialog(false).
                    mainViewModel.unReadNoticeCntAddOne()
                    mainViewModel.notificationNeedRefresh = true
                }
            },
            onCancel = {
                passMyTripComNoViewModel.updIsShowCancelTripDialog(false)
            }
        )
    }
}

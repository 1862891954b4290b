/*
 * Shows the pull-to-refresh, paged list of trips not yet taken, with its data and loading flags
 * read from flows in DivMyTripComNoViewModel. On first composition, a refresh starts if the view
 * model is not yet initialized; the refresh effect reloads the first page and ends the indicator
 * in its callback. Scrolling near the end calls loadMoreData, and a footer shows loading,
 * end-of-data or a retry on error. Tapping an item fills DivStartTripViewModel with that trip and
 * then raises a flag on MainViewModel, while cancel opens a dialog that passes the remembered trip
 * id to cancelMyTrip.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CancelTripDialog
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPrompt
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._div._mytrip.ui.components.MyTripItem
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel

/**
 * 显示生成的行程列表（未出行）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyTripComNo(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    divMyTripComNoViewModel: DivMyTripComNoViewModel,
    divStartTripViewModel: DivStartTripViewModel,
    onNavigateToMyCommuteRoute: () -> Unit
) {
    val refreshState = rememberPullToRefreshState()
    val tripList by divMyTripComNoViewModel.tripList.collectAsState()
    val isInitialized by divMyTripComNoViewModel.isInitialized.collectAsState()
    val isShowCancelTripDialog by divMyTripComNoViewModel.isShowCancelTripDialog.collectAsState()
    // Empty until a cancel button is tapped; it is set before the dialog flag so that confirming
    // reads the id of the tapped trip.
    val selectedTripIdState = remember { mutableStateOf("") } // 用于取消行程的选择
    // The scroll state lives in the view model, so the list position outlives this composable
    // leaving composition.
    val listState = divMyTripComNoViewModel.scrollState
    val isLoadingMore by divMyTripComNoViewModel.isLoadingMore.collectAsState()
    val noMoreData by divMyTripComNoViewModel.noMoreData.collectAsState()
    val isLoadingMoreError by divMyTripComNoViewModel.isLoadingMoreError.collectAsState()

    // The effect restarts whenever scrolling starts or stops, and snapshotFlow emits the current
    // offset as collection begins, so the position is saved once a scroll ends but not while it
    // runs.
    LaunchedEffect(listState.isScrollInProgress) {
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .collect { scrollOffset ->
                if (!listState.isScrollInProgress) {
                    // A new LazyListState is built from the current index and offset rather than
                    // passing the live state.
                    divMyTripComNoViewModel.saveScrollState(
                        LazyListState(
                            listState.firstVisibleItemIndex,
                            scrollOffset
                        )
                    )
                }
            }
    }

    // tripList and the flags are delegated state read inside the collector, so each check sees
    // their values at the time of emission, not at launch.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (tripList.isNotEmpty() &&
                    !isLoadingMore &&
                    !noMoreData &&
                    !isLoadingMoreError
                ) {
                    // With 20 trips, loading starts once the last visible index reaches 15. If
                    // nothing is visible the index counts as 0, which passes only for lists of 5
                    // or fewer.
                    if ((visibleItems.lastOrNull()?.index ?: 0) >= tripList.size - 5) {
                        divMyTripComNoViewModel.loadMoreData()
                    }
                }
            }
    }

    // Fires for both a user pull and the startRefresh below; endRefresh in the callback flips
    // isRefreshing back, and the restarted effect then does nothing.
    LaunchedEffect(refreshState.isRefreshing) {
        if (refreshState.isRefreshing) {
            divMyTripComNoViewModel.getInitDataNoCom {
                refreshState.endRefresh()
            }
        }
    }

    // Runs once per entry into composition, so a view model that already holds data keeps it
    // without reloading.
    LaunchedEffect(Unit) {
        if (!isInitialized) {
            refreshState.startRefresh()
        }
    }

    Box(
        modifier
            .nestedScroll(refreshState.nestedScrollConnection)
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // tripId must be unique, because LazyColumn rejects duplicate keys.
            items(
                items = tripList,
                key = { it.tripId }
            ) {
                // isNoticed is a string flag, and only "1" counts as true. The start-trip state is
                // filled before showDivStartTripScreen is set, so the screen opens with this
                // trip's stations and id.
                MyTripItem(
                    trip = it,
                    onCancelClick = {
                        selectedTripIdState.value = it.tripId
                        divMyTripComNoViewModel.updIsShowCancelTripDialog(true)
                    },
                    onItemClick = {
                        divStartTripViewModel.initStationsForMap(it.stnList)
                        divStartTripViewModel.updIsComplete(false)
                        divStartTripViewModel.updIsNoticed(it.isNoticed == "1")
                        divStartTripViewModel.updMyTripId(it.tripId)
                        mainViewModel.showDivStartTripScreen = true
                    },
                    isComplete = false
                )
                MyItemDivider(Modifier.padding(horizontal = 16.dp))
            }
            if (tripList.isNotEmpty()) {
                // Only the first true branch is shown, so loading takes precedence over
                // no-more-data, which takes precedence over the error footer.
                when {
                    isLoadingMore -> {
                        item {
                            Text(
                                text = "加载中...",
                                modifier = Modifier.padding(16.dp),
                                style = MaterialTheme.typography.bodySmall,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    noMoreData -> {
                        item {
                            Text(
                                text = "没有更多数据了",
                                modifier = Modifier.padding(16.dp),
                                style = MaterialTheme.typography.bodySmall,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    isLoadingMoreError -> {
                        item {
                            // Clearing the error flag first hides this footer and lets the scroll
                            // trigger at the list end work again.
                            LoadingMoreError(
                                modifier = Modifier.fillMaxWidth(),
                                retry = {
                                    divMyTripComNoViewModel.updIsLoadingMoreError(false)
                                    divMyTripComNoViewModel.loadMoreData()
                                }
                            )
                        }
                    }
                }
            }
        }

        // Requiring isInitialized and no active refresh keeps the prompt hidden before the first
        // load completes.
        if (tripList.isEmpty() && !refreshState.isRefreshing && isInitialized) {
            EmptyDataPrompt(
                title = "暂无待出行行程",
                subtitle = "去设置通勤路线，系统会自动创建行程",
                onButtonClick = onNavigateToMyCommuteRoute
            )
        }

        // It is placed last in the Box, so the indicator draws above the list and the empty
        // prompt.
        PullToRefreshContainer(
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }

    if (isShowCancelTripDialog) {
        CancelTripDialog(
            onConfirm = {
                divMyTripComNoViewModel.cancelMyTrip(
                    selectedTripIdState.value
                ) {
                    // Runs in the callback given to cancelMyTrip, which bumps the local unread
                    // count and flags notifications for reload.
                    mainViewModel.unReadNoticeCntAddOne()
                    // 行程取消生成了通知，通知的提醒小红点更新
                    mainViewModel.notificationNeedRefresh = true
                }
            },
            onCancel = {
                divMyTripComNoViewModel.updIsShowCancelTripDialog(false)
            }
        )
    }
}

/*
 * Renders a screen split vertically between a map of the selected trip, which takes 35% of the
 * height, and a paged, pull-to-refresh list of trips, with every value read as collected state
 * from InvitedTripViewModel. On the first composition the screen starts a refresh, and that
 * refresh loads the list through getStationToStation. Scrolling near the end asks the view model
 * for the next page. Tapping a row selects that trip for the map, and the apply button opens a
 * dialog whose confirmation goes back to the view model. MainViewModel is used only after an
 * application, to raise the unread notice count and mark notifications for reload.
 */
package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowLeft
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.SyncAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._pass._comm.ui.components.ApplyJoinTripDialog
import top.welvanex.pinpintongqin._pass._comm.ui.components.DivTripItem

/**
 * 组件名称：InvitedTripScreen<br/>
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvitedTripScreen(
    invitedTripViewModel: InvitedTripViewModel,
    mainViewModel: MainViewModel,
    onArrowBackClick: () -> Unit,
) {
    // Each value is read through collectAsState, so any change in the view model recomposes the
    // screen. The by delegates also make the scroll observer below read current values instead of
    // the ones from its first run.
    val showApplyJoinTripDialog by invitedTripViewModel.showApplyJoinTripDialog.collectAsState()
    val divTripList by invitedTripViewModel.divTripList.collectAsState()
    val selectedDivTrip by invitedTripViewModel.selectedDivTrip.collectAsState()
    val showDivTripStart by invitedTripViewModel.showDivTripStart.collectAsState()
    val showDivTripEnd by invitedTripViewModel.showDivTripEnd.collectAsState()
    val isLoadingMore by invitedTripViewModel.isLoadingMore.collectAsState()
    val noMoreData by invitedTripViewModel.noMoreData.collectAsState()
    val isLoadingMoreError by invitedTripViewModel.isLoadingMoreError.collectAsState()
    val listState = rememberLazyListState()

    // This is the share of the column height given to the map, and the list takes the rest, so
    // 0.35 gives a 35/65 split. Nothing in the screen changes it.
    val weight = remember { mutableFloatStateOf(0.35f) }
    // Set only when a load started by a refresh finishes. Because it is held with remember, it
    // survives recomposition but resets when the screen leaves and re-enters composition, and that
    // reruns the initial load.
    val isInitialized = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullToRefreshState()

    // Keyed on isRefreshing, so the effect restarts each time the flag flips, and only the change
    // to true starts a load. Both a user pull and the startRefresh call below end up here.
    LaunchedEffect(
        pullRefreshState.isRefreshing
    ) {
        if (pullRefreshState.isRefreshing) {
            // The callback marks the screen as initialized and ends the refresh. Without
            // endRefresh, isRefreshing would stay true and the indicator would remain visible.
            invitedTripViewModel.getStationToStation {
                isInitialized.value = true
                pullRefreshState.endRefresh()
            }
        }
    }

    // Runs once per entry into composition and starts the first load by driving the
    // pull-to-refresh state. The first load and manual refreshes therefore share one path.
    LaunchedEffect(Unit) {
        if (!isInitialized.value) {
            pullRefreshState.startRefresh()
        }
    }

    // snapshotFlow reads only visibleItemsInfo, so it emits when scrolling or layout changes the
    // visible items. The load-more check does not run when the list or the loading flags change
    // alone.
    LaunchedEffect(listState) {
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
        }.collect { visibleItems ->
            if (divTripList.isNotEmpty() && !isLoadingMore && !noMoreData) {
                val lastVisibleItem = visibleItems.lastOrNull()
                // Loads when the last visible index is within five of the end. With 20 trips,
                // index 15 qualifies (15 >= 15) and index 14 does not. A missing last item counts
                // as index 0, which only triggers when the list has five or fewer items.
                if ((lastVisibleItem?.index ?: 0) >= divTripList.size - 5) {
                    invitedTripViewModel.loadMoreData()
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .weight(weight.floatValue)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The map shows the selected trip. The two lambdas set the start and end flags back to
            // false, while the buttons below set them to true.
            MapForDivTripInvite(selectedDivTrip, showDivTripStart,
                { invitedTripViewModel.updShowDivTripStart(false) },
                showDivTripEnd,
                { invitedTripViewModel.updShowDivTripEnd(false) })

            // Calls returnBackClear on the view model before passing control to the caller's back
            // action.
            IconButton(
                onClick = {
                    invitedTripViewModel.returnBackClear()
                    onArrowBackClick()
                },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(
                        start = 16.dp, top = 8.dp
                    )
                    .size(40.dp),
            ) {
                Icon(Icons.AutoMirrored.Outlined.KeyboardArrowLeft, contentDescription = "返回")
            }

            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 16.dp, bottom = 12.dp
                    ), horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only sets the start flag to true. MapForDivTripInvite receives that flag
                // together with its reset lambda.
                FilledTonalIconButton(
                    onClick = { invitedTripViewModel.updShowDivTripStart(true) },
                    modifier = Modifier.size(36.dp),
                ) {
                    Icon(
                        imageVector = Icons.Filled.SyncAlt,
                        modifier = Modifier.size(28.dp),
                        contentDescription = "对换起终点"
                    )
                }

                FilledTonalIconButton(
                    onClick = { invitedTripViewModel.updShowDivTripEnd(true) },
                    modifier = Modifier.size(36.dp),
                ) {
                    Icon(
                        imageVector = Icons.Filled.DeleteSweep,
                        modifier = Modifier.size(28.dp),
                        contentDescription = "清空所选终点"
                    )
                }
            }
        }

        Surface(
            modifier = Modifier
                .weight(
                    1 - weight.floatValue,
                )
                .fillMaxSize(),
            shadowElevation = 8.dp,
        ) {
            // The nested scroll connection turns an overscroll at the top of the list into the
            // pull-to-refresh gesture.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(pullRefreshState.nestedScrollConnection),
                contentAlignment = Alignment.TopStart,
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // Rows are keyed by stationToStationId, so they keep their state and position
                    // across pages and refreshes. LazyColumn throws if two trips share the same
                    // id.
                    items(
                        items = divTripList,
                        key = {
                            it.stationToStationId
                        }
                    ) {
                        // Tapping the row selects the trip for the map. The apply button passes
                        // the trip to the view model, which controls whether the dialog flag is
                        // set.
                        DivTripItem(
                            divTrip = it,
                            onClick = {
                                invitedTripViewModel.setSelectedDivTrip(it)
                            },
                            onApplyClick = {
                                invitedTripViewModel.showApplyJoinTripDialogFun(it)
                            },
                        )

                        MyItemDivider(
                            modifier = Modifier.padding(
                                horizontal = 16.dp, vertical = 0.dp
                            )
                        )
                    }

                    // 底部状态指示器
                    if (divTripList.isNotEmpty()) {
                        // The branches are checked in order, so at most one footer shows. The
                        // spinner wins over the end marker, and the error footer appears only when
                        // neither of those flags is set.
                        when {
                            isLoadingMore -> {
                                // 正在加载更多
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 16.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            trackColor = MaterialTheme.colorScheme.secondary,
                                        )
                                    }
                                }
                            }

                            noMoreData -> {
                                // 无更多数据
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 16.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "没有更多数据了",
                                            style = MaterialTheme.typography.bodySmall,
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                                        )
                                    }
                                }
                            }

                            isLoadingMoreError -> {
                                // 加载更多错误
                                item {
                                    LoadingMoreError(
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        // Clears the error flag before requesting the next page
                                        // again, so the error footer does not stay up during the
                                        // retry.
                                        invitedTripViewModel.updIsLoadingMoreError(false)
                                        invitedTripViewModel.loadMoreData()
                                    }
                                }
                            }
                        }
                    }
                }

                // Drawn over the list area whenever divTripList is empty. The LazyColumn stays in
                // place behind it, so the pull gesture still works.
                if (divTripList.isEmpty()) {
                    Text(
                        text = "来晚了，车主行程已满员", modifier = Modifier
                            .padding(top = 150.dp)
                            .align(Alignment.TopCenter),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                    )
                }

                // Placed last in the Box, so the refresh indicator draws above both the list and
                // the empty-state text.
                PullToRefreshContainer(
                    state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
        if (showApplyJoinTripDialog) {
            // The view model's flag controls the dialog, and cancelling only clears that flag.
            // maxSeats is taken from the selected trip's remainderSeat, so that trip and its seat
            // count must be non-null while the dialog is shown.
            ApplyJoinTripDialog(
                onConfirm = { bookSeats, offerPrice ->
                    invitedTripViewModel.applyJoinTripAction(bookSeats, offerPrice) {
                        // The callback passed to applyJoinTripAction raises the unread notice
                        // count by one and flags notifications for reload on the shared
                        // MainViewModel.
                        mainViewModel.unReadNoticeCntAddOne()
                        mainViewModel.notificationNeedRefresh = true
                    }
                },
                onCancel = { invitedTripViewModel.setShowApplyJoinTripDialog(false) },
                maxSeats = selectedDivTrip?.remainderSeat!!,
                showWarnMsg = { invitedTripViewModel.showWarnMsg(it) }
            )
        }
    }
}

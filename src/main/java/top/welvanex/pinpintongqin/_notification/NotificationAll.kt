/*
 * Shows the notification list as a pull-to-refresh LazyColumn whose rows, paging flags and dialog
 * flags come from NotificationAllViewModel flows collected as Compose State. A refresh, started by
 * a pull or on entry, reloads both the unread count and the first page, while scrolling near the
 * bottom asks the view model for the next page. buildListItems emits one swipeable row per
 * notification plus a single footer for the paging state. A swipe writes the notification id into
 * deleteNotificationId before raising the view model's delete flag, so the dialog's confirm acts
 * on that id. The list's scroll position is copied into the view model when scrolling stops and
 * read back when the screen is composed again.
 */
package top.welvanex.pinpintongqin._notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator
import top.welvanex.pinpintongqin._notification.retrofit.Notification
import top.welvanex.pinpintongqin._notification.ui.components.NotificationStore
import top.welvanex.pinpintongqin._notification.ui.components.ReapplyJoinTripDialog
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationAll(
    mainViewModel: MainViewModel,
    notificationAllViewModel: NotificationAllViewModel,
    invitedTripViewModel: InvitedTripViewModel
) {
    // These are State holders rather than unwrapped values, so the effects and the footer read the
    // current value through .value without being restarted.
    val isInitialized = notificationAllViewModel.isInitialized.collectAsState()
    val notificationList = notificationAllViewModel.notificationList.collectAsState()
    val isLoadingMore = notificationAllViewModel.isLoadingMore.collectAsState()
    val noMoreData = notificationAllViewModel.noMoreData.collectAsState()
    val isLoadingMoreError = notificationAllViewModel.isLoadingMoreError.collectAsState()

    // 删 除 通 知 dialog
    val deleteNotificationId = remember { mutableStateOf("") }

    // 重 新 出 发 dialog
    val showApplyJoinTripDialog = notificationAllViewModel.showApplyJoinTripDialog.collectAsState()
    // Read only by the reapply dialog, as its starting price.
    val preOfferPrice = notificationAllViewModel.preOfferPrice.collectAsState()

    val refreshState = rememberPullToRefreshState()

    // The saved position is read only on the first composition; later changes to the view model's
    // scrollState do not move this list.
    val listState = remember { LazyListState(
        notificationAllViewModel.scrollState.firstVisibleItemIndex,
        notificationAllViewModel.scrollState.firstVisibleItemScrollOffset
    ) }

    // Reading isScrollInProgress here recomposes on start and stop, and the effect below is keyed
    // on it so it restarts each time.
    val isScrolling = listState.isScrollInProgress
    LaunchedEffect(isScrolling) {
        // snapshotFlow emits the current offset as soon as the restarted effect collects it, so
        // stopping a fling saves at once: it stops at index 3, offset 120, and (3, 120) is stored.
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .collect {
                // Emissions while a drag or fling is still running are skipped, so a position is
                // stored only once scrolling has stopped.
                if (!listState.isScrollInProgress) {
                    notificationAllViewModel.saveScrollState(
                        LazyListState(
                            firstVisibleItemIndex = listState.firstVisibleItemIndex,
                            firstVisibleItemScrollOffset = it
                        )
                    )
                }
            }
    }

    // 刷 新 、初 始 化 、设 为 未 刷 新
    LaunchedEffect(refreshState.isRefreshing) {
        // isRefreshing turns true either from the user's pull or from startRefresh below, and both
        // reach this one reload path.
        if (refreshState.isRefreshing) {
            mainViewModel.getUnReadNoticeCnt()
            notificationAllViewModel.getInitData {
                // The indicator is ended and the main view model's flag cleared only from inside
                // the callback passed to getInitData.
                refreshState.endRefresh()
                mainViewModel.notificationNeedRefresh = false
            }
        }
    }
    // Runs once per entry into the screen and reuses the refresh path above instead of loading
    // directly, so the indicator shows during the first load.
    LaunchedEffect(Unit) {
        if (!isInitialized.value || mainViewModel.notificationNeedRefresh) {
            refreshState.startRefresh()
        }
    }

    // 加载更多数据
    LaunchedEffect(listState) {
        // Keyed on the remembered listState, so one collector lives as long as the screen and
        // fires on every layout change of the visible items.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (notificationList.value.isNotEmpty() && !isLoadingMore.value && !noMoreData.value) {
                    val lastVisibleItem = visibleItems.lastOrNull()
                    // 预加载：在列表底部接近加载时提前请求数据
                    val preloadThreshold = 5
                    // With 20 notifications a load is asked for once the last visible index
                    // reaches 15. With 5 or fewer, the right side is 0 or below, so the check
                    // passes even when nothing is visible.
                    if ((lastVisibleItem?.index ?: 0) >= notificationList.value.size - preloadThreshold) {
                        notificationAllViewModel.loadMoreData()
                    }
                }
            }
    }

    // The nested scroll connection lets an over-pull at the top of the list drive refreshState,
    // which starts the refresh effect.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(refreshState.nestedScrollConnection),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            content = {
                buildListItems(
                    notificationList,
                    notificationAllViewModel,
                    mainViewModel,
                    invitedTripViewModel,
                    deleteNotificationId,
                    isLoadingMore,
                    noMoreData,
                    isLoadingMoreError,
                    this
                )
            }
        )

        // 无 数 据 提 示
        if (notificationList.value.isEmpty() && !refreshState.isRefreshing) {
            // Hidden while refreshing so the hint does not show during the first load, when the
            // list is still empty.
            Text(
                text = "暂无通知",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 80.dp),
                style = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }

        // 上 下 拉 刷 新
        PullToRefreshContainer(
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }

    // 删 除 通 知
    if (notificationAllViewModel.showDeleteNotificationDialog) {
        // The dialog closes by itself only after a successful delete (see deleteNotification).
        CustomDialog(
            "删除通知",
            content = {
                Text(
                    text = "确定删除这条通知吗？",
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            onDismiss = { notificationAllViewModel.showDeleteNotificationDialog = false },
            onCancel = { notificationAllViewModel.showDeleteNotificationDialog = false },
            onConfirm = { notificationAllViewModel.deleteNotification(deleteNotificationId.value) }
        )
    }

    // 重 新 发 出 申 请
    if (showApplyJoinTripDialog.value) {
        // A confirm passes the new price along with a callback that starts a refresh, so the list
        // is reloaded through the usual refresh path.
        ReapplyJoinTripDialog(
            onConfirm = { newPrice -> notificationAllViewModel.reapplyJoinDivTrip(newPrice) { refreshState.startRefresh() } },
            onCancel = { notificationAllViewModel.setShowApplyJoinTripDialog(false) },
            showWarnMsg = { msg -> notificationAllViewModel.showWarnMsg(msg) },
            preOfferPrice = preOfferPrice.value
        )
    }
}

// 构 建 列 表 内 没 条 目
@OptIn(ExperimentalMaterial3Api::class)
private fun buildListItems(
    notificationList: State<List<Notification>>,
    notificationAllViewModel: NotificationAllViewModel,
    mainViewModel: MainViewModel,
    invitedTripViewModel: InvitedTripViewModel,
    deleteNotificationId: MutableState<String>,
    isLoadingMore: State<Boolean>,
    noMoreData: State<Boolean>,
    isLoadingMoreError: State<Boolean>,
    scope: LazyListScope
) {
    // 列 表 内 容
    scope.items(notificationList.value) { notification ->
        // Swiping an item to the start asks to delete it; the item itself springs back and the
        // delete dialog opens for its id.
        val swipeState = rememberSwipeToDismissBoxState(
            confirmValueChange = { value ->
                if (value == SwipeToDismissBoxValue.EndToStart) {
                    // The id is written before the flag is raised, so the dialog's confirm reads
                    // this notification's id and not the one from an earlier swipe.
                    deleteNotificationId.value = notification.notificationId
                    notificationAllViewModel.showDeleteNotificationDialog = true
                }
                false
            }
        )
        // Only the end-to-start direction is enabled, which matches the single direction the
        // confirm check handles.
        SwipeToDismissBox(
            state = swipeState,
            enableDismissFromStartToEnd = false,
            backgroundContent = {
                // Drawn only while the item is being swiped, as the items have no background of
                // their own.
                if (swipeState.dismissDirection == SwipeToDismissBoxValue.EndToStart) Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.error)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Delete,
                        contentDescription = "删除",
                        tint = MaterialTheme.colorScheme.onError
                    )
                }
            }
        ) {
            // Each callback captures this row's notification id. onDismiss lowers the main unread
            // count only through the callback given to onNotificationClick.
            NotificationStore(
                notification,
                onDismiss = { notificationAllViewModel.onNotificationClick(notification.notificationId) { mainViewModel.subtractUnReadNoticeCnt() } },
                onCancelApply = { notificationAllViewModel.applyJoinDivTripCancel(notification.notificationId) },
                onAbandon = { notificationAllViewModel.abandonApplyJoinDivTrip(notification.notificationId) },
                onReapply = { notificationAllViewModel.showReapplyJoinTripDialog(notification.notificationId) },
                onGoView = {
                    mainViewModel.showInvitedTripScreen = true
                    notification.tripId?.let { tripId -> invitedTripViewModel.inviteTripId = tripId }
                    notification.tomorrow?.let { tomorrow -> invitedTripViewModel.tomorrow = tomorrow }
                },
                onAccept = { notificationAllViewModel.acceptPassJoinTripApply(notification.notificationId, false) },
                onRefuse = { reason -> notificationAllViewModel.refusePassJoinTripApply(notification.notificationId, reason) }
            )
        }

        // Added after every row, the last one included, so a divider also sits above the footer.
        MyItemDivider(Modifier.padding(horizontal = 16.dp))
    }

    // 加 载 更 多 状 态 处 理
    if (notificationList.value.isNotEmpty()) {
        // Only the first true branch runs, so loading wins over the end marker and the end marker
        // wins over the error. The error row shows only when neither of the other two is set, and
        // no footer shows for an empty list.
        when {
            isLoadingMore.value -> {
                scope.item { LoadingIndicator(Modifier.fillMaxWidth()) }
            }

            noMoreData.value -> {
                scope.item { EndMarker(Modifier.fillMaxWidth()) }
            }

            isLoadingMoreError.value -> {
                scope.item {
                    // Retry clears the error flag before asking for the next page, so the footer
                    // no longer shows the error once the new request is under way.
                    LoadingMoreError(
                        modifier = Modifier
                            .fillMaxWidth(),
                        retry = {
                            notificationAllViewModel.updIsLoadingMoreError(false)
                            notificationAllViewModel.loadMoreData()
                        }
                    )
                }
            }
        }
    }
}

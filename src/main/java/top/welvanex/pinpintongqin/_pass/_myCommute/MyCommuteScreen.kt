/*
 * Shows the passenger's commute routes from MyCommuteViewModel and wires up their actions. The
 * first load and every pull-to-refresh take one path: entering the screen starts a refresh, and
 * the effect keyed on isRefreshing calls getInitData and then ends it. Watching the visible rows
 * triggers more loading near the end of the list, and a footer shows loading, the end, or a retry
 * row. Create and edit set the operation (and the route) on PassCreateCommuteViewModel before
 * raising MainViewModel's flag. Delete and invite first remember the route and then raise a dialog
 * flag.
 */
package top.welvanex.pinpintongqin._pass._myCommute

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Business
import androidx.compose.material.icons.rounded.Home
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.ui.components.appBar.DropdownItem
import top.welvanex.pinpintongqin._comm.ui.components.appBar.MyAppBar
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.dialog.DeleteCommuteRouteDialog
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPrompt
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel
import top.welvanex.pinpintongqin._pass._myCommute.components.MyRouteItem
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute

/**
 * 乘客 我的通勤路线：列表（下拉刷新、上拉加载）、新建上班/下班路线、编辑、删除、切换是否接受车主邀请。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyCommuteScreen(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    myCommuteViewModel: MyCommuteViewModel,
    passCreateCommuteViewModel: PassCreateCommuteViewModel
) {
    val commuteRouteList by myCommuteViewModel.commuteRouteList.collectAsState()
    val isLoadingMore by myCommuteViewModel.isLoadingMore.collectAsState()
    val noMoreData by myCommuteViewModel.noMoreData.collectAsState()
    val isLoadingMoreError by myCommuteViewModel.isLoadingMoreError.collectAsState()
    // 删除、切换邀请的路线
    var selectedRoute by remember { mutableStateOf<PassCommuteRoute?>(null) }
    val pullToRefreshState = rememberPullToRefreshState()
    // Saveable, so it survives recreation and the entry effect below does not refresh again. It
    // turns true only inside getInitData's callback.
    var isInitLoaded by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Entries of the app bar's add dropdown: one starts a new work route, the other a new home
    // route.
    val menuItems = listOf(
        DropdownItem("上班路线", Icons.Rounded.Business) {
            openCreateWorkCommute(passCreateCommuteViewModel, mainViewModel)
        },
        DropdownItem("下班路线", Icons.Rounded.Home) {
            openCreateHomeCommute(passCreateCommuteViewModel, mainViewModel)
        }
    )

    // 下拉刷新
    LaunchedEffect(pullToRefreshState.isRefreshing) {
        if (pullToRefreshState.isRefreshing) {
            myCommuteViewModel.getInitData {
                pullToRefreshState.endRefresh()
                isInitLoaded = true
            }
        }
    }

    // 进入时加载数据
    LaunchedEffect(Unit) {
        if (!isInitLoaded) {
            pullToRefreshState.startRefresh()
        }
    }

    // 接近底部时加载更多
    LaunchedEffect(listState) {
        // Emits whenever the visible rows change. The guard reads the current list and flags, so
        // nothing loads while a load runs, after the end was reached, after a failure until retry,
        // or on an empty list.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (commuteRouteList.isNotEmpty() && !isLoadingMore && !noMoreData && !isLoadingMoreError) {
                    val lastVisibleItem = visibleItems.lastOrNull()
                    // Loads once the last visible index is within five of the end: with 20 routes,
                    // from index 15 on. For five routes or fewer the bound is 0 or below, so every
                    // emission passes.
                    if ((lastVisibleItem?.index ?: 0) >= commuteRouteList.size - 5) {
                        myCommuteViewModel.loadMoreData()
                    }
                }
            }
    }

    Column(modifier = modifier) {
        MyAppBar(
            title = "我的通勤路线",
            rightIcon = Icons.Rounded.Add,
            rightDropdownItems = menuItems
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(pullToRefreshState.nestedScrollConnection)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // routeId keys each row so its state follows the route across refreshes. Keys must
                // be unique, because LazyColumn rejects duplicates.
                items(
                    items = commuteRouteList,
                    key = { item -> item.routeId }
                ) { passCommuteRoute ->
                    MyRouteItem(
                        passCommuteRoute = passCommuteRoute,
                        onEdit = {
                            passCreateCommuteViewModel.commuteOperate = TripOrCommuteOperate.PASS_MODIFY_COMMUTE
                            passCreateCommuteViewModel.editPassCommuteRoute = passCommuteRoute
                            mainViewModel.showCreateTripOrCommuteScreen = true
                        },
                        onDelete = {
                            selectedRoute = passCommuteRoute
                            myCommuteViewModel.isShowDeleteCommuteRouteDialog = true
                        },
                        onInvite = {
                            selectedRoute = passCommuteRoute
                            myCommuteViewModel.isShowInviteWarnDialog = true
                        }
                    )
                    MyItemDivider(Modifier.padding(horizontal = 16.dp))
                }
                if (commuteRouteList.isNotEmpty()) {
                    // Only one footer shows: loading wins over the end marker, which wins over the
                    // retry row. With no flag set there is no footer.
                    when {
                        isLoadingMore -> item { MyCommuteLoadingItem() }
                        noMoreData -> item { MyCommuteEndMarkerItem() }
                        isLoadingMoreError -> item {
                            // Retry clears the error flag first, since the scroll trigger and this
                            // footer stay blocked while it is set, then calls loadMoreData again.
                            LoadingMoreError(
                                modifier = Modifier.fillMaxWidth(),
                                retry = {
                                    myCommuteViewModel.updIsLoadingMoreError(false)
                                    myCommuteViewModel.loadMoreData()
                                }
                            )
                        }
                    }
                }
            }

            // 无数据提示
            if (commuteRouteList.isEmpty() && !pullToRefreshState.isRefreshing) {
                // Hidden while refreshing, so the empty prompt does not flash during the first
                // load.
                EmptyDataPrompt(title = "未设置通勤路线")
            }

            // Drawn last in the Box so it sits above the list. The Box's nestedScroll feeds it the
            // list's overscroll for the pull gesture.
            PullToRefreshContainer(
                modifier = Modifier.align(Alignment.TopCenter),
                state = pullToRefreshState,
            )
        }
    }

    // 删除通勤路线
    if (myCommuteViewModel.isShowDeleteCommuteRouteDialog) {
        // Confirm deletes the remembered route by routeId; in this code, only cancel clears the
        // flag.
        DeleteCommuteRouteDialog(
            onConfirm = { myCommuteViewModel.deleteCommuteRoute(selectedRoute!!.routeId) },
            onCancel = { myCommuteViewModel.isShowDeleteCommuteRouteDialog = false }
        )
    }

    // 切换是否接受车主邀请
    if (myCommuteViewModel.isShowInviteWarnDialog) {
        // isInvite 0 gets the text for turning invitations on; any other value gets the text for
        // turning them off.
        val inviteText = when (selectedRoute!!.isInvite) {
            0 -> "打开后，车主可以根据此通勤路线邀请您加入行程"
            else -> "关闭后，车主将不能根据此通勤路线邀请您"
        }
        CustomDialog(
            title = "邀请提示",
            content = {
                Text(
                    text = inviteText,
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                )
            },
            onDismiss = { myCommuteViewModel.isShowInviteWarnDialog = false },
            onCancel = { myCommuteViewModel.isShowInviteWarnDialog = false },
            onConfirm = {
                myCommuteViewModel.changeRouteInvite(selectedRoute!!.routeId) {
                    // Confirm closes the dialog only in changeRouteInvite's callback, whereas
                    // dismiss and cancel close it at once.
                    myCommuteViewModel.isShowInviteWarnDialog = false
                }
            }
        )
    }
}

// 新建上班路线
private fun openCreateWorkCommute(
    passCreateCommuteViewModel: PassCreateCommuteViewModel,
    mainViewModel: MainViewModel
) {
    // Sets the work-route operation before raising the create-screen flag. openCreateHomeCommute
    // below differs only in the operation.
    passCreateCommuteViewModel.commuteOperate = TripOrCommuteOperate.PASS_CREATE_COMMUTE_WORK
    mainViewModel.showCreateTripOrCommuteScreen = true
}

// 新建下班路线
private fun openCreateHomeCommute(
    passCreateCommuteViewModel: PassCreateCommuteViewModel,
    mainViewModel: MainViewModel
) {
    passCreateCommuteViewModel.commuteOperate = TripOrCommuteOperate.PASS_CREATE_COMMUTE_HOME
    mainViewModel.showCreateTripOrCommuteScreen = true
}

/*
 * Shows the user's commute routes in a pull-to-refresh list, with a top bar whose add menu starts
 * creating one of two route types, and per-item edit, delete, import and delegate actions. The
 * list comes from DivMyCommuteViewModel's divCommuteRouteList, which is reloaded through
 * getInitData whenever a refresh starts. Creating, editing or importing never opens a screen
 * directly: each first sets tripOrCommuteOperate, plus editDivCommuteRoute where needed, on
 * DivCreateTripOrCommuteViewModel, then asks MainViewModel to proceed. Delete and delegate store
 * the tapped route in selectedRoute before raising a view-model flag, and the dialogs at the end
 * read that route.
 */
package top.welvanex.pinpintongqin._div._myCommute

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.ui.components.appBar.DropdownItem
import top.welvanex.pinpintongqin._comm.ui.components.appBar.MyAppBar
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.components.dialog.DeleteCommuteRouteDialog
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPrompt
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel
import top.welvanex.pinpintongqin._div._myCommute.components.CommuteRouteItem
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyCommuteScreen (
    modifier :Modifier = Modifier,
    mainViewModel: MainViewModel,
    divMyCommuteViewModel: DivMyCommuteViewModel,
    divCreateTripOrCommuteViewModel: DivCreateTripOrCommuteViewModel
) {
    // collectAsState makes this screen recompose whenever the view model publishes a new route
    // list.
    val divCommuteRouteList = divMyCommuteViewModel.divCommuteRouteList.collectAsState()
    // These flags are read once per composition, so the dialog blocks below follow whatever the
    // view model currently holds.
    val isShowDeleteCommuteRouteDialog = divMyCommuteViewModel.isShowDeleteCommuteRouteDialog
    val isShowDelegateWarnDialog = divMyCommuteViewModel.isShowDelegateWarnDialog
    // Plain remember, so this is lost on recreation, while isInitLoaded below uses
    // rememberSaveable and survives it.
    var selectedRoute by remember { mutableStateOf<DivCommuteRoute?>(null) }
    val pullToRefreshState = rememberPullToRefreshState()
    // Saved across recreation so the automatic first refresh runs only once per screen instance.
    var isInitLoaded by rememberSaveable { mutableStateOf(false) }

    val menuItems = listOf(
        DropdownItem("上班路线", Icons.Rounded.Business) {
            // Type 0 belongs to the first menu entry; if such a route already exists, only a toast
            // is set through sharedViewModel and no creation starts.
            if (divMyCommuteViewModel.checkIsHasRouteType(0)) {
                divMyCommuteViewModel.sharedViewModel.topToastMsg = "上班路线已存在"
            }
            else {
                // The operation is set before the plate check so whatever follows the check
                // already knows which route type is wanted.
                divCreateTripOrCommuteViewModel.tripOrCommuteOperate = TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK
                // 校验车牌
                mainViewModel.checkLicensePlate()
            }
        },
        DropdownItem("下班路线", Icons.Rounded.Home) {
            // Same guard as above, but for type 1 and the second menu entry.
            if (divMyCommuteViewModel.checkIsHasRouteType(1)) {
                divMyCommuteViewModel.sharedViewModel.topToastMsg = "下班路线已存在"
            }
            else {
                divCreateTripOrCommuteViewModel.tripOrCommuteOperate = TripOrCommuteOperate.DIV_CREATE_COMMUTE_HOME
                // 校验车牌
                mainViewModel.checkLicensePlate()
            }
        }
    )

    // 下拉刷新调用
    LaunchedEffect(pullToRefreshState.isRefreshing) {
        // The effect restarts each time isRefreshing flips, and only the true case loads data.
        // Both a pull gesture and startRefresh below reach this point. The callback's endRefresh
        // flips the flag back to false, and isInitLoaded is set only once loading finishes.
        if (pullToRefreshState.isRefreshing) {
            divMyCommuteViewModel.getInitData {
                pullToRefreshState.endRefresh()
                isInitLoaded = true
            }
        }
    }

    // 进入时开始刷新数据
    LaunchedEffect(Unit) {
        // Worked case: on first entry isInitLoaded is false, so startRefresh sets isRefreshing to
        // true and the effect above calls getInitData. Once the load has finished, a recreated
        // screen skips this step.
        if(!isInitLoaded) {
            pullToRefreshState.startRefresh()
        }
    }

    Column(
        modifier = modifier
    ) {
        // 顶部
        MyAppBar(
            title = "我的通勤路线",
            rightIcon = Icons.Rounded.Add,
            rightDropdownItems = menuItems
        )
        // nestedScroll links list scrolling to the refresh state, so dragging down at the top of
        // the list pulls the indicator.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(pullToRefreshState.nestedScrollConnection)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Items are keyed by routeId, which keeps item identity across reloads and
                // deletions; Compose requires these keys to be unique within the list. Edit and
                // import both look the route up again by routeId in the current list value before
                // raising showCreateTripOrCommuteScreen.
                items(
                    items = divCommuteRouteList.value,
                    key = { item -> item.routeId }
                ) { divCommuteRoute ->
                    CommuteRouteItem(
                        divCommuteRoute = divCommuteRoute,
                        onEdit = {
                            divCreateTripOrCommuteViewModel.tripOrCommuteOperate= TripOrCommuteOperate.DIV_MODIFY_COMMUTE
                            divCreateTripOrCommuteViewModel.editDivCommuteRoute = divCommuteRouteList.value.first { it.routeId == divCommuteRoute.routeId}
                            mainViewModel.showCreateTripOrCommuteScreen = true
                        },
                        onDelete = {
                            selectedRoute = divCommuteRoute
                            divMyCommuteViewModel.isShowDeleteCommuteRouteDialog = true
                        },
                        onImport = {
                            divCreateTripOrCommuteViewModel.tripOrCommuteOperate = TripOrCommuteOperate.IMPORT_CREATE_TRIP
                            divCreateTripOrCommuteViewModel.editDivCommuteRoute = divCommuteRouteList.value.first { it.routeId == divCommuteRoute.routeId}
                            mainViewModel.showCreateTripOrCommuteScreen = true
                        },
                        onDelegate = {
                            selectedRoute = divCommuteRoute
                            divMyCommuteViewModel.isShowDelegateWarnDialog = true
                        }
                    )

                    // A divider follows every item, the last one included.
                    MyItemDivider(Modifier.padding(horizontal = 16.dp))
                }
            }

            // 无数据提示
            if(divCommuteRouteList.value.isEmpty() && !pullToRefreshState.isRefreshing) {
                // The prompt appears only when the list is empty and no refresh is running, so it
                // doesn't flash during loading.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    EmptyDataPrompt(
                        title = "未设置通勤路线",
                    )
                }
            }

            // Drawn last in the Box, so the indicator sits on top of the list and the empty
            // prompt.
            PullToRefreshContainer(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                state = pullToRefreshState,
            )
        }
    }
    // 删除通勤路线dialog
    if(isShowDeleteCommuteRouteDialog) {
        // The dialogs are placed outside the Column. Confirm deletes the route stored by onDelete
        // and doesn't lower the flag here; cancel only lowers it.
        DeleteCommuteRouteDialog(
            onConfirm = { divMyCommuteViewModel.deleteCommuteRoute(selectedRoute!!.routeId) },
            onCancel = { divMyCommuteViewModel.isShowDeleteCommuteRouteDialog = false }
        )
    }

    // 切换路线托管提醒
    if(isShowDelegateWarnDialog) {
        // For example, isDelegate 0 gives the text explaining what turning delegation on does,
        // while 1 or any other value gives the text for turning it off.
        val delegateText = when(selectedRoute!!.isDelegate) {
            0 -> "托管后系统会在每日凌晨根据路线创建第二天出行行程（仅限工作日）"
            else -> "取消托管后系统将不再自动创建行程"
        }
        // Cancel and dismiss only lower the flag; confirm calls changeRouteDelegate with the
        // stored route's id and leaves the flag as it is.
        CustomDialog(
            title = "托管提示",
            content = {
                Text(
                    text = delegateText,
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                )
            },
            onCancel = { divMyCommuteViewModel.isShowDelegateWarnDialog = false},
            onConfirm = { divMyCommuteViewModel.changeRouteDelegate(selectedRoute!!.routeId)},
            onDismiss = { divMyCommuteViewModel.isShowDelegateWarnDialog = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                usePlatformDefaultWidth = true,
                decorFitsSystemWindows = true
            )
        )
    }
}

/*
 * Builds the Compose screens for passenger routes matched to a trip: a full-screen map overlay for
 * one selected route, and an animated, paged list of routes with an invite button. Route data and
 * flags arrive as Compose State objects that are read during composition, so a change in the view
 * model recomposes the affected part. User actions go back to DivPassRouteByTripViewModel: picking
 * or checking a route, closing the overlay, retrying a page load and inviting.
 * EnRouteSurfaceContent is the entry point for the list: it slides the list in only while routes
 * exist and calls FindEnPassByTripInviteContent, which needs an AnimatedVisibilityScope receiver.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.rounded.GroupAdd
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.button.CustomFloatingButton
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute
import top.welvanex.pinpintongqin._div._passRoute.ui.components.EnPassRouteItem
import top.welvanex.pinpintongqin._div._passRoute.ui.components.MapForEnRouteDetail

/**
 * Shows the selected route on a map, with a back button at the top left and start and end locate
 * buttons at the bottom right. The locate buttons write the route's coordinates into
 * showEnRouteStart or showEnRouteEnd. The map gets callbacks that set those values back to null,
 * so a value is set on a press and can be cleared by the map afterwards.
 */
@Composable
fun AnimatedVisibilityScope.EnRouteOverlay(
    divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    selectedEnRouteState: State<EnPassRoute?>,
    showEnRouteStartState: State<LatLng?>,
    showEnRouteEndState: State<LatLng?>
) {
    // Reading through `by` delegates inside composition subscribes this composable, so it
    // recomposes when the selection or either focus target changes.
    val selectedEnRoute by selectedEnRouteState
    val showEnRouteStart by showEnRouteStartState
    val showEnRouteEnd by showEnRouteEndState

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The map is the first child of the Box, so the buttons declared after it are drawn on top
        // of it.
        MapForEnRouteDetail(
            enRouteSelected = selectedEnRoute,
            showStart = showEnRouteStart,
            updShowStart = { divPassRouteByTripViewModel.updShowEnRouteStart(null) },
            showEnd = showEnRouteEnd,
            updShowEnd = { divPassRouteByTripViewModel.updShowEnRouteEnd(null) }
        )

        // 🔙 返回按钮（左上角）
        IconButton(
            onClick = {
                divPassRouteByTripViewModel.closeViewPassRoute()
            },
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 16.dp, top = 8.dp)
                .size(40.dp)
        ) {
            Icon(Icons.Default.ArrowBack, contentDescription = "返回")
        }

        // 右下角地图控制按钮
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp), // 控制按钮之间的间距
            verticalAlignment = Alignment.Top
        ) {
            // 起点定位按钮
            FilledTonalIconButton(
                onClick = {
                    divPassRouteByTripViewModel.updShowEnRouteStart(
                        LatLng(selectedEnRoute!!.startLat, selectedEnRoute!!.startLng)
                    )
                },
                modifier = Modifier.size(36.dp)
            ) {
                // The coordinates are read from selectedEnRoute when the button is clicked, not
                // when the screen is composed, so they follow the current selection.
                Icon(Icons.Default.MyLocation, contentDescription = "起点定位")
            }

            // 终点定位按钮
            FilledTonalIconButton(
                onClick = {
                    divPassRouteByTripViewModel.updShowEnRouteEnd(
                        LatLng(selectedEnRoute!!.endLat, selectedEnRoute!!.endLng)
                    )
                },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(Icons.Default.Flag, contentDescription = "终点定位")
            }
        }
    }
}

/**
 * Animated content of the trip-keyed passenger route list: the route list with
 * its load-more footer and the invite passenger button.
 */
@Composable
fun AnimatedVisibilityScope.FindEnPassByTripInviteContent(
    scrollState: LazyListState,
    enPassRouteList: State<List<EnPassRoute>>,
    model: DivPassRouteByTripViewModel,
    isLoadingMore: State<Boolean>,
    noMoreData: State<Boolean>,
    isLoadingMoreError: State<Boolean>,
    mainViewModel: MainViewModel,
    inviteButtonEnable: State<Boolean>,
) {
    // The Box layers the floating invite button over the list's bottom-end corner.
    Box(modifier = Modifier.fillMaxSize()) {
        // The same scrollState is watched by visibleItemsOf, which reads this list's visible items
        // to decide when to fetch the next page.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {
            // Keying by routeId keeps each row's identity when pages are appended. Compose
            // requires these keys to be unique, so two routes with the same routeId would fail at
            // layout.
            items(
                items = enPassRouteList.value,
                key = { route -> route.routeId },
            ) { item ->
                EnPassRouteItem(
                    passRoute = item,
                    onClick = { model.setPickedEnRoute(item) },
                    onCheckedChange = { model.toggleRouteChecked(it) },
                )
                // A divider follows every row, including the last one before the footer.
                MyItemDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }

            // The footer appears only when there is data. The checks run in order, so loading wins
            // over "no more data", and that wins over an error. When all three flags are false, no
            // footer is shown.
            if (enPassRouteList.value.isNotEmpty()) {
                if (isLoadingMore.value) {
                    item(content = ComposableSingletonsFindEnPassByTripKt.loadingItem)
                } else if (noMoreData.value) {
                    item(content = ComposableSingletonsFindEnPassByTripKt.endItem)
                } else if (isLoadingMoreError.value) {
                    // On retry, the error flag is cleared before loadMoreData runs, so the footer
                    // leaves the error state as the new attempt starts.
                    item {
                        LoadingMoreError(
                            modifier = Modifier.fillMaxWidth(),
                            retry = {
                                model.updIsLoadingMoreError(false)
                                model.loadMoreData()
                            }
                        )
                    }
                }
            }
        }

        // The button's enabled state follows inviteButtonEnable. The lambda given to
        // invitePassenger adds one to the unread notice count and marks notifications for a
        // refresh in the shared MainViewModel.
        CustomFloatingButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)
                .height(40.dp),
            icon = Icons.Rounded.GroupAdd,
            text = "邀请乘客",
            onClick = {
                model.invitePassenger {
                    mainViewModel.unReadNoticeCntAddOne()
                    mainViewModel.notificationNeedRefresh = true
                }
            },
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            enable = inviteButtonEnable.value
        )
    }
}

/**
 * 通过行程获取可加入路线
 * */
@Composable
fun EnRouteSurfaceContent(
    thisColumn: ColumnScope,
    enPassRouteList: State<List<EnPassRoute>>,
    scrollState: LazyListState,
    divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    isLoadingMore: State<Boolean>,
    noMoreData: State<Boolean>,
    isLoadingMoreError: State<Boolean>,
    mainViewModel: MainViewModel,
    inviteButtonEnable: State<Boolean>,
) {
    /** 创建 内容    可加入路线 */
    // 显示可加入路线
    thisColumn.AnimatedVisibility(
        modifier = Modifier.padding(top = 0.dp, bottom = 0.dp),
        visible = enPassRouteList.value.isNotEmpty(),
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = { it })
    ) {
        // This runs inside AnimatedVisibility content, which provides the AnimatedVisibilityScope
        // receiver. Because visible tracks a non-empty list, the slide-out exit plays when the
        // list becomes empty.
        FindEnPassByTripInviteContent(
            scrollState, enPassRouteList,
            divPassRouteByTripViewModel,
            isLoadingMore, noMoreData, isLoadingMoreError, mainViewModel,
            inviteButtonEnable
        )
    }
}

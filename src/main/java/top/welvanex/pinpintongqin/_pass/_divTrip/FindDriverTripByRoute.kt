/*
 * A passenger screen that loads route options into a dropdown and lists driver trips for the
 * chosen route, with a map of one selected trip above the list. Every piece of state comes from
 * the view model as collected StateFlows, and each user action is passed back as a view model
 * call. The upper box stacks the map over the dropdown and takes 0.39 of the height, and the trip
 * list below takes the remaining 0.61. Scrolling near the end of the list calls loadMoreData
 * unless a load is running, all data is loaded, or the last load failed. While the map is open,
 * the system back gesture closes it.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._pass._comm.ui.components.DivTripItem
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassRoute
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.DropdownMenuForRoute
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.MapForDivTripDetail

/**
 * 路线获取顺路车主推荐行程
 */
@Composable
fun FindDriverTripByRoute(
    passDivTripByRouteViewModel: PassDivTripByRouteViewModel,
    modifier: Modifier = Modifier,
) {

    // Keys the initial-load effect below, so route options are fetched again whenever this flag
    // turns false.
    val isInitialized = passDivTripByRouteViewModel.isInitialized.collectAsState()

    // Feeds the list items, the prefetch threshold and the visibility of the whole list panel; an
    // empty list hides the panel.
    val passDivTripList = passDivTripByRouteViewModel.passDivTripList.collectAsState()

    val routeOptions = passDivTripByRouteViewModel.routeOptions.collectAsState()

    val selectedRoute = passDivTripByRouteViewModel.selectedRoute.collectAsState()

    val getRouteOptionsErrMsg = passDivTripByRouteViewModel.getRouteOptionsErrMsg.collectAsState()

    // 显示地图 -- 车主行程路线
    val showTripMap = passDivTripByRouteViewModel.showTripMap.collectAsState()

    // 选择查看行程路线的车主行程
    val selectedDivTrip = passDivTripByRouteViewModel.selectedDivTrip.collectAsState()

    // 显示行程起点位置
    val showDivTripStart = passDivTripByRouteViewModel.showDivTripStartRoute.collectAsState()

    // 显示行程终点位置
    val showDivTripEnd = passDivTripByRouteViewModel.showDivTripEndRoute.collectAsState()

    // Vertical split of the screen: the top box gets this weight and the list surface gets 1 minus
    // it, e.g. 0.39 and 0.61.
    val weightFraction = remember { mutableFloatStateOf(0.39f) }

    // Spinner state for the dropdown's refresh icon, kept locally; it is set true before each
    // route fetch and reset by the fetch's completion callback.
    val isGetRoutesRotating = remember { mutableStateOf(false) }

    // 加载更多数据中
    val isLoadingMore = passDivTripByRouteViewModel.isLoadingMore.collectAsState()
    // 没有更多数据
    val noMoreData = passDivTripByRouteViewModel.noMoreData.collectAsState()
    // 加载更多发生错误
    val isLoadingMoreError = passDivTripByRouteViewModel.isLoadingMoreError.collectAsState()

    // Shared by the LazyColumn and the prefetch effect, so the list's scroll position is what
    // triggers paging.
    val scrollState = rememberLazyListState()

    // 后退控制，展示地图时生效，如需关闭地图展示
    BackHandler(enabled = showTripMap.value) {
        // Enabled only while the map is shown; otherwise back presses fall through to the next
        // handler.
        passDivTripByRouteViewModel.closeViewRouteTrip()
    }

    // 初始化获取路线列表
    LaunchedEffect(isInitialized.value) {
        // The effect runs on first composition and on every change of the flag, but it fetches
        // only when the data is not yet initialized.
        if (!isInitialized.value) {
            // Start the spinner before the request so the dropdown shows progress until the
            // callback clears it.
            isGetRoutesRotating.value = true
            passDivTripByRouteViewModel.getRouteListForSelect { isGetRoutesRotating.value = false }
        }
    }

    // 行程列表预加载 -- 提前加载
    LaunchedEffect(scrollState) {
        // snapshotFlow emits each time the set of visible items changes; keying on scrollState
        // keeps a single collector for the life of this list state.
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (passDivTripList.value.isNotEmpty() && !isLoadingMore.value
                    && !noMoreData.value && !isLoadingMoreError.value) {
                    // lastOrNull covers an empty layout, and the null index then falls back to 0.
                    val lastVisibleItem = visibleItems.lastOrNull()
                    // Loads when the last visible index is within five of the end; with 20 trips,
                    // index 15 or higher triggers (15 >= 15). The footer item sits at index size,
                    // which also passes.
                    if ((lastVisibleItem?.index ?: 0) >= passDivTripList.value.size - 5) {
                        // The guard above skips this call while a load is running, when no data is
                        // left, or after an error, so repeated scroll events request at most one
                        // page at a time.
                        passDivTripByRouteViewModel.loadMoreData()
                    }
                }
            }
    }

    // 主追加屏
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // 上半部分容器：地图或下拉框，父容器控制所有地图和下拉框显示
        Box(
            modifier = Modifier.weight(weightFraction.floatValue),
            contentAlignment = Alignment.TopStart
        ){
            // 选择路线下拉选择框，统一控制元素显示位置
            val dropdownModifier = Modifier
                .align(Alignment.Center)
                .statusBarsPadding()
                .padding(start = 16.dp, top = 30.dp, end = 16.dp)
            // Drawn first in the Box, so the map below, which fills the Box, is painted over the
            // dropdown while it is visible.
            DropdownMenuForRoute(
                modifier = dropdownModifier,
                label = "选择路线获取顺路车主行程",
                options = routeOptions.value,
                selectedOption = selectedRoute.value,
                onOptionSelected = { route ->
                    // 进行选择时事情
                    passDivTripByRouteViewModel.routeSelectedAction(route as PassRoute)
                },
                isRotating = isGetRoutesRotating.value,
                onRefresh = {
                    isGetRoutesRotating.value = true
                    passDivTripByRouteViewModel.getRouteListForSelect{ isGetRoutesRotating.value = false }
                },
                errMsg = getRouteOptionsErrMsg.value
            )

            // The fully qualified name selects the top-level overload rather than one bound to the
            // enclosing Column's scope. The map expands down from the top and shrinks toward the
            // bottom, over 200 ms each way.
            androidx.compose.animation.AnimatedVisibility(
                visible = showTripMap.value,
                enter = expandVertically(
                    animationSpec = tween(200),
                    expandFrom = Alignment.Top
                ),
                exit = shrinkVertically(
                    animationSpec = tween(200),
                    shrinkTowards = Alignment.Bottom
                )
            ) {
                // Fills the animated area so the close and start/end buttons can be aligned to its
                // corners.
                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The reset callbacks pass null back to the view model, clearing a start or
                    // end location that was requested.
                    MapForDivTripDetail(
                        trip = selectedDivTrip.value,
                        showDivTripStart = showDivTripStart.value,
                        updShowDivTripStart = { passDivTripByRouteViewModel.updShowDivTripStartRoute(null) },
                        showDivTripEnd = showDivTripEnd.value,
                        updShowDivTripEnd = { passDivTripByRouteViewModel.updShowDivTripEndRoute(null) }
                    )
                    // 控制关闭按钮
                    IconButton(
                        onClick = { passDivTripByRouteViewModel.closeViewRouteTrip() },
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .statusBarsPadding()
                            .padding(start = 16.dp, top = 8.dp)
                            .size(40.dp)
                    ) {
                        // Tinted with the theme's primary color so it stands out on the map.
                        Icon(
                            Icons.Default.Close,
                            "关闭行程路线显示",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    // 控制点击查看起点或终点位置按钮
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = 16.dp,
                                bottom = 12.dp
                            ),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // 起点按钮
                        FilledTonalIconButton(
                            onClick = { passDivTripByRouteViewModel.updShowDivTripStartRoute(
                                LatLng(selectedDivTrip.value!!.startStationLat, selectedDivTrip.value!!.startStationLng)
                            ) },
                            modifier = Modifier
                                .size(36.dp)
                        ){
                            // The start and end buttons use the same flag icon; only the content
                            // description tells them apart.
                            Icon(
                                Icons.Rounded.Flag,
                                contentDescription = "查看起点"
                            )
                        }
                        // 终点按钮
                        FilledTonalIconButton(
                            onClick = { passDivTripByRouteViewModel.updShowDivTripEndRoute(
                                LatLng(selectedDivTrip.value!!.endStationLat, selectedDivTrip.value!!.endStationLng)
                            ) },
                            modifier = Modifier
                                .size(36.dp)
                        ){
                            // Builds the end LatLng from the selected trip's end station
                            // coordinates, just as the start button does with the start station.
                            Icon(
                                Icons.Rounded.Flag,
                                contentDescription = "查看终点"
                            )
                        }
                    }
                }
            }
        }

        // 下半部分容器 -- 行程列表
        Surface(
            shape = RoundedCornerShape(
                topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp
            ),
            modifier = Modifier
                .weight(1f - weightFraction.floatValue)
                .fillMaxSize(),
            shadowElevation = 8.dp
        ){
            // 行程列表
            AnimatedVisibility(
                visible = passDivTripList.value.isNotEmpty(),
                modifier = Modifier.padding(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                enter = slideInVertically(
                    initialOffsetY = { fullHeight -> fullHeight }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(300),
                    targetOffsetY = { fullHeight -> fullHeight }
                ),
            ) {
                // Uses the same scrollState that the prefetch effect observes.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = scrollState
                ) {
                    // Keys come from stationToStationId, so an item keeps its identity and scroll
                    // position when a new page is appended; keys must be unique within the list.
                    items(
                        items = passDivTripList.value,
                        key = { it.stationToStationId }
                    ){ divTripItem ->
                        DivTripItem(
                            divTrip = divTripItem,
                            onClick = { passDivTripByRouteViewModel.setSelectedDivTrip(divTripItem) },
                            onApplyClick = { passDivTripByRouteViewModel.showApplyJoinTripDialog(true)  }
                        )
                        // Placed inside the same item as the trip, so list indexes stay one per
                        // trip and the prefetch count matches list size.
                        MyItemDivider(
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    // A footer is shown only under a non-empty list, so a first empty result shows
                    // no end marker or error row.
                    if (passDivTripList.value.isNotEmpty()){
                        // The order of these branches sets the priority: loading beats
                        // no-more-data, which beats error, and at most one footer item is added.
                        when{
                            isLoadingMore.value -> {
                                item {
                                    // Shown as its own trailing item while a page is loading.
                                    LoadingIndicator(Modifier.fillMaxWidth())
                                }
                            }
                            noMoreData.value -> {
                                item {
                                    // Marks that the view model reports no further pages.
                                    EndMarker(Modifier.fillMaxWidth())
                                }
                            }
                            isLoadingMoreError.value -> {
                                item {
                                    // Retry clears the error flag first, since the scroll-based
                                    // prefetch skips while it is set, and then requests the next
                                    // page directly.
                                    LoadingMoreError(
                                        modifier = Modifier.fillMaxWidth(),
                                        retry = {
                                            passDivTripByRouteViewModel.updIsLoadingMoreError(false)
                                            passDivTripByRouteViewModel.loadMoreData()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds the screen that lists passenger routes for one of the user's trips, reading every value
 * from state flows in DivPassRouteByTripViewModel. The top area holds a trip dropdown with a
 * refresh action, and a map overlay that slides in over it while showRouteMap is true. The lower
 * rounded surface holds the scrolling route list. On first composition the trip list is fetched.
 * Scrolling the shared lazyListState feeds visibleItemsOf, which loads further routes. Back
 * presses close the map while it is open.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._div._passRoute.retrofit.MyTrip
import top.welvanex.pinpintongqin._div._passRoute.ui.components.DropdownMenuForMyTrip

@Composable
fun FindEnPassByTrip(divPassRouteByTripViewModel: DivPassRouteByTripViewModel, mainViewModel: MainViewModel) {
    val isInitialized by divPassRouteByTripViewModel.isInitialized.collectAsState()
    // enPassRouteList, isLoadingMore, noMoreData and the other non-delegated values are kept as
    // State holders, not unwrapped values. The load-more effect below is launched only once, so it
    // must read current values through these holders rather than copies captured at launch.
    val enPassRouteList = divPassRouteByTripViewModel.enPassRouteList.collectAsState()
    val isLoadingMore = divPassRouteByTripViewModel.isLoadingMore.collectAsState()
    val noMoreData = divPassRouteByTripViewModel.noMoreData.collectAsState()
    val isLoadingMoreError = divPassRouteByTripViewModel.isLoadingMoreError.collectAsState()
    val myTripListForSelect by divPassRouteByTripViewModel.myTripListForSelect.collectAsState()
    val selectedMyTrip by divPassRouteByTripViewModel.selectedMyTrip.collectAsState()
    val errMsgGetRoutes by divPassRouteByTripViewModel.errMsgGetRoutes.collectAsState()
    val showRouteMap by divPassRouteByTripViewModel.showRouteMap.collectAsState()
    val pickedEnRoute = divPassRouteByTripViewModel.pickedEnRoute.collectAsState()
    val showEnRouteStart = divPassRouteByTripViewModel.showEnRouteStart.collectAsState()
    val showEnRouteEnd = divPassRouteByTripViewModel.showEnRouteEnd.collectAsState()
    val inviteButtonEnable = divPassRouteByTripViewModel.inviteButtonEnable.collectAsState()

    // Sets the split of the column height: the top box gets weight 0.39 and the surface gets 1 -
    // 0.39 = 0.61. Changing this one value resizes both parts together.
    val listWeight = remember { mutableFloatStateOf(0.39f) }

    // Drives the dropdown's refresh spinner. It is set true before each trip fetch and cleared
    // only by the callback passed to getMyTripListForSelect.
    val isGetTripsRotating = remember { mutableStateOf(false) }

    val lazyListState = rememberLazyListState()
    // The handler is enabled only while the map is shown. Otherwise back presses fall through to
    // the normal navigation handling.
    BackHandler(showRouteMap) {
        divPassRouteByTripViewModel.closeViewPassRoute()
    }

    // Keyed on isInitialized, so the fetch runs only while the view model reports false. The flag
    // is then set without waiting for the fetch callback, so returning to this screen reuses the
    // trips already loaded instead of fetching again.
    LaunchedEffect(isInitialized) {
        if (isInitialized.not()) {
            isGetTripsRotating.value = true
            divPassRouteByTripViewModel.getMyTripListForSelect { isGetTripsRotating.value = false }
            divPassRouteByTripViewModel.updIsInitialized(true)
        }
    }

    // Load more routes as the list is scrolled
    LaunchedEffect(lazyListState) {
        // Keyed on lazyListState, which is remembered for this composition, so the effect starts
        // once and keeps running rather than restarting on each recomposition.
        visibleItemsOf(
            scrollState = lazyListState,
            viewModel = divPassRouteByTripViewModel,
            enPassRouteList = enPassRouteList,
            isLoadingMore = isLoadingMore,
            noMoreData = noMoreData
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .weight(listWeight.floatValue),
            contentAlignment = Alignment.TopStart
        ) {
            // The refresh handler repeats the spinner protocol used at initialization.
            // errMsgGetRoutes is shown in the dropdown, so a failed fetch is reported here and not
            // in the list.
            DropdownMenuForMyTrip(
                modifier = Modifier
                    .align(Alignment.Center)
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp),
                label = "选择行程获取顺路乘客",
                options = myTripListForSelect,
                selectedOption = selectedMyTrip,
                onOptionSelected = { divPassRouteByTripViewModel.onTripSelected(it as MyTrip) },
                isRotating = isGetTripsRotating.value,
                onRefresh = {
                    isGetTripsRotating.value = true
                    divPassRouteByTripViewModel.getMyTripListForSelect { isGetTripsRotating.value = false }
                },
                errMsg = errMsgGetRoutes
            )

            // 地图区域 - 从头部滑出
            androidx.compose.animation.AnimatedVisibility(
                visible = showRouteMap,
                enter = expandVertically(
                    animationSpec = tween(200),
                    expandFrom = Alignment.Top
                ),
                exit = shrinkVertically(
                    animationSpec = tween(200),
                    shrinkTowards = Alignment.Bottom
                )
            ) {
                // Receives State holders for the picked route and the start/end visibility flags.
                // Those values can change while the overlay stays visible without recomposing this
                // whole screen.
                EnRouteOverlay(
                    divPassRouteByTripViewModel,
                    pickedEnRoute,
                    showEnRouteStart,
                    showEnRouteEnd
                )
            }
        }
        // Takes the remaining weight so the two parts always fill the column. Only the top corners
        // are rounded, so the surface reads as a sheet rising from the bottom.
        Surface(
            modifier = Modifier
                .weight(1f - listWeight.floatValue)
                .fillMaxSize(),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            shadowElevation = 8.dp,
        ) {
            // Passes the enclosing ColumnScope explicitly, together with the same lazyListState
            // the load-more effect watches, so scrolling this list is what triggers paging.
            EnRouteSurfaceContent(
                this@Column,
                enPassRouteList,
                lazyListState,
                divPassRouteByTripViewModel,
                isLoadingMore,
                noMoreData,
                isLoadingMoreError,
                mainViewModel,
                inviteButtonEnable
            )
        }
    }
}

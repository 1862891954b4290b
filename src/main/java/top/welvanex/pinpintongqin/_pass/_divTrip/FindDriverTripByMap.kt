package top.welvanex.pinpintongqin._pass._divTrip

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import java.time.LocalDate

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.CustomDateSelect
import top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt.DistrictTripSumScreen
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._comm.ui.components.icon.SingleLocateIcon
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.EndMarker
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingIndicator
import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.LoadingMoreError
import top.welvanex.pinpintongqin._pass._comm.ui.components.DivTripItem
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.MapForDivTripSearch

/**
 * 附近行程：在地图视野内按出发日期查找起点在视野内的车主行程。
 * 先统计视野内各地区的行程数（省→市→区县），再按所选地区列出行程，选中的行程画在地图上，可申请加入。
 */
@Composable
fun FindDriverTripByMap(
    passDivTripByMapViewModel: PassDivTripByMapViewModel,
    mainViewModel: MainViewModel,
) {
    val preZoom by passDivTripByMapViewModel.preZoom.collectAsState()
    val preCenterPoint by passDivTripByMapViewModel.preCenterPoint.collectAsState()
    val myLocation by passDivTripByMapViewModel.myLocation.collectAsState()
    val isSearching by passDivTripByMapViewModel.isSearching.collectAsState()
    val showDivTripPanel by passDivTripByMapViewModel.showDivTripPanel.collectAsState()
    val districtTripSumData by passDivTripByMapViewModel.districtTripSumData.collectAsState()
    val passDivTripList by passDivTripByMapViewModel.passDivTripList.collectAsState()
    val isLoadingMore by passDivTripByMapViewModel.isLoadingMore.collectAsState()
    val noMoreData by passDivTripByMapViewModel.noMoreData.collectAsState()
    val isLoadingMoreError by passDivTripByMapViewModel.isLoadingMoreError.collectAsState()
    val selectedDivTrip by passDivTripByMapViewModel.selectedDivTrip.collectAsState()
    val showDivTripStart by passDivTripByMapViewModel.showDivTripStart.collectAsState()
    val showDivTripEnd by passDivTripByMapViewModel.showDivTripEnd.collectAsState()
    val mapWarnMessage by passDivTripByMapViewModel.mapWarnMessage.collectAsState()

    // 出发日期，默认今天
    var searchDate by remember { mutableStateOf(LocalDate.now()) }
    val listState = rememberLazyListState()

    // 显示行程面板时，返回键关闭面板
    BackHandler(enabled = showDivTripPanel) {
        passDivTripByMapViewModel.updShowDivTripPanel(false)
    }

    // 接近底部时加载更多
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (passDivTripList.isNotEmpty() && !isLoadingMore && !noMoreData && !isLoadingMoreError) {
                    val lastVisibleItem = visibleItems.lastOrNull()
                    if ((lastVisibleItem?.index ?: 0) >= passDivTripList.size - 5) {
                        passDivTripByMapViewModel.loadMoreData()
                    }
                }
            }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        MapForDivTripSearch(
            preZoom = preZoom,
            preCenterPosition = preCenterPoint,
            myLocation = myLocation,
            udpMyLocation = { passDivTripByMapViewModel.setMyLocation(null) },
            isSearching = isSearching,
            divTripSelected = selectedDivTrip,
            showDivTripStart = showDivTripStart,
            updShowDivTripStart = { passDivTripByMapViewModel.updShowDivTripStart(false) },
            showDivTripEnd = showDivTripEnd,
            updShowDivTripEnd = { passDivTripByMapViewModel.updShowDivTripEnd(false) },
            onCameraChangeFinished = { cameraPosition, visibleRegion ->
                passDivTripByMapViewModel.setPreCenterPoint(cameraPosition.target)
                passDivTripByMapViewModel.setPreZoom(cameraPosition.zoom)
                passDivTripByMapViewModel.setMapCorners(visibleRegion)
            }
        )

        // 搜索条件：出发日期 + 搜索按钮，以及视野内行程统计
        if (!showDivTripPanel) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 52.dp, end = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomDateSelect(
                        modifier = Modifier.weight(1f),
                        selectedDate = searchDate,
                        label = "出发日期",
                        onDateSelected = { searchDate = it }
                    )
                    Button(
                        onClick = { passDivTripByMapViewModel.getDivTripDistrictCnt(searchDate.toString()) },
                        enabled = !isSearching,
                        shape = MaterialTheme.shapes.medium
                    ) {
                        Text(text = "搜索", style = MaterialTheme.typography.bodySmall)
                    }
                }
                Surface(
                    shape = MaterialTheme.shapes.medium,
                    color = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
                ) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            text = mapWarnMessage,
                            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                        districtTripSumData?.let {
                            DistrictTripSumScreen(
                                districtTripSumData = it,
                                onSearchDivTrip = { level, searchKey ->
                                    passDivTripByMapViewModel.getDivTripByDistrict(level, searchKey)
                                }
                            )
                        }
                    }
                }
            }

            SingleLocateIcon(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 24.dp),
                mainViewModel = mainViewModel,
                onSuccess = { passDivTripByMapViewModel.setMyLocation(it) }
            )
        }

        // 行程面板：从底部滑入
        AnimatedVisibility(
            visible = showDivTripPanel,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxHeight(0.6f),
            enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { fullHeight -> fullHeight }
            )
        ) {
            Surface(
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                modifier = Modifier.fillMaxSize(),
                shadowElevation = 8.dp
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            onClick = { passDivTripByMapViewModel.updShowDivTripPanel(false) },
                            modifier = Modifier.size(40.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.ArrowBackIosNew,
                                contentDescription = "返回",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        FilledTonalIconButton(
                            onClick = { passDivTripByMapViewModel.updShowDivTripStart(true) },
                            modifier = Modifier.size(36.dp)
                        ) {
                            Text(
                                text = "起",
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        FilledTonalIconButton(
                            onClick = { passDivTripByMapViewModel.updShowDivTripEnd(true) },
                            modifier = Modifier.size(36.dp)
                        ) {
                            Text(
                                text = "终",
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    MyItemDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        state = listState
                    ) {
                        items(
                            items = passDivTripList,
                            key = { it.stationToStationId }
                        ) { divTrip ->
                            DivTripItem(
                                divTrip = divTrip,
                                onClick = { passDivTripByMapViewModel.setSelectedDivTrip(divTrip) },
                                onApplyClick = { passDivTripByMapViewModel.showApplyJoinTripDialog(true) }
                            )
                            MyItemDivider(modifier = Modifier.padding(horizontal = 16.dp))
                        }
                        if (passDivTripList.isNotEmpty()) {
                            when {
                                isLoadingMore -> item { LoadingIndicator(Modifier.fillMaxWidth()) }
                                noMoreData -> item { EndMarker(Modifier.fillMaxWidth()) }
                                isLoadingMoreError -> item {
                                    LoadingMoreError(
                                        modifier = Modifier.fillMaxWidth(),
                                        retry = {
                                            passDivTripByMapViewModel.updIsLoadingMoreError(false)
                                            passDivTripByMapViewModel.loadMoreData()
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

/*
 * Hosts the page for creating or modifying trips and commute routes, and picks a driver or
 * passenger form from the user type. Both forms share one layout: the map sits above, and a sheet
 * below holds the station list and a submit button. All station and map state comes from the
 * form's view model flows and fields; these composables only collect that state and forward taps
 * to view model methods. The route and trip info dialogs appear whenever the view model's show
 * flags are set. Their confirm buttons call the matching submit method with the success callback.
 * The station name dialog is local state, opened when the map asks to confirm an added station.
 */
package top.welvanex.pinpintongqin._createCommute

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.StationType
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._createCommute.components.CreateTripRemind
import top.welvanex.pinpintongqin._createCommute.components.StationForCreateItem
import top.welvanex.pinpintongqin._createCommute.components.dialog.DivInputRouteInfoDialog
import top.welvanex.pinpintongqin._createCommute.components.dialog.DivInputStationNameDialog
import top.welvanex.pinpintongqin._createCommute.components.dialog.InputTripInfoDialog
import top.welvanex.pinpintongqin._createCommute.components.dialog.PassInputRouteInfoDialog
import top.welvanex.pinpintongqin._createCommute.components.dialog.PassInputStationNameDialog
import top.welvanex.pinpintongqin._createCommute.components.drag.DragState
import top.welvanex.pinpintongqin._createCommute.components.drag.rememberReorderListState
import top.welvanex.pinpintongqin._createCommute.components.map.MapWithAddStationControls
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute

/**
 * 创建/修改 行程或通勤路线页面：上方地图（搜索、站点需求、添加停靠站），下方停靠站列表与提交按钮。
 * flag picks the form: DRIVER edits stations with times (trip or route), PASSENGER sets a start and
 * an end. Each success callback hands the new item to the caller, which closes the page.
 */
@Composable
fun CreateTripOrCommuteScreen(
    flag: UserType,
    viewModel: MainViewModel,
    divCreateTripViewModel: DivCreateTripOrCommuteViewModel,
    passCreateCommuteViewModel: PassCreateCommuteViewModel,
    onDismiss: () -> Unit,
    divCommuteRouteCreated: (DivCommuteRoute) -> Unit,
    divCommuteRouteUpdated: (DivCommuteRoute, String) -> Unit,
    passCommuteRouteCreated: (PassCommuteRoute) -> Unit,
    divTripCreated: (Trip) -> Unit,
    passCommuteRouteUpdated: (PassCommuteRoute, String) -> Unit,
) {
    // Any user type other than DRIVER or PASSENGER renders nothing.
    when (flag) {
        // Each branch receives only its own view model, so the other one stays unused while this
        // page shows.
        UserType.DRIVER -> DivCreateTripOrCommute(
            viewModel, divCreateTripViewModel, onDismiss,
            divCommuteRouteCreated, divCommuteRouteUpdated, divTripCreated
        )

        UserType.PASSENGER -> PassCreateCommute(
            viewModel, passCreateCommuteViewModel, onDismiss,
            passCommuteRouteCreated, passCommuteRouteUpdated
        )

        else -> {}
    }
}

/** 车主：行程或通勤路线（多个停靠站，带到站时间，可拖动排序） */
@Composable
private fun DivCreateTripOrCommute(
    mainViewModel: MainViewModel,
    vm: DivCreateTripOrCommuteViewModel,
    onDismiss: () -> Unit,
    divCommuteRouteCreated: (DivCommuteRoute) -> Unit,
    divCommuteRouteUpdated: (DivCommuteRoute, String) -> Unit,
    divTripCreated: (Trip) -> Unit,
) {
    // Used to drop focus, and with it the keyboard, before a dialog opens or a submit runs.
    val focusManager = LocalFocusManager.current
    val stationsForMap = vm.stationsForMap.collectAsState()
    val stationAdding by vm.stationAdding.collectAsState()
    val isShowCenterMarker by vm.isShowCenterMarker.collectAsState()
    val editStation by vm.editStation.collectAsState()
    val passNeedStation by vm.passNeedStation.collectAsState()
    // Visibility of the name dialog lives in this composable, not in the view model, so it resets
    // if the page leaves composition.
    val showStationNameDialog = remember { mutableStateOf(false) }
    // A plain field read during composition. It decides the empty-list hint and whether the route
    // dialog modifies or creates.
    val operate = vm.tripOrCommuteOperate
    val listState = rememberLazyListState()
    // Dragging reports source and target positions to vm.moveItem. The list state is shared with
    // the LazyColumn below, which is the list being reordered.
    val reorderListState = rememberReorderListState(listState) { from, to -> vm.moveItem(from, to) }

    // 修改路线、根据路线生成行程时载入路线的停靠站
    LaunchedEffect(Unit) {
        // The Unit key makes this run once when the form enters composition, not on every
        // recomposition.
        vm.loadRouteData()
    }

    // isAddEnabled is always true here, so a driver can add any number of stations. Each finished
    // camera move passes both the centre and the visible corners to the view model, and a plain
    // map tap clears the passenger-demand points, which also removes their camera points.
    CreateLayout(
        map = {
            MapWithAddStationControls(
                isAddEnabled = true,
                stationType = StationType.NONE,
                isSelecting = stationAdding,
                onAddStnClick = { vm.clickAddStation() },
                onShowConfirmAddStnDlg = { clearFocusAndShow(focusManager, showStationNameDialog) },
                onCancelAddStation = { vm.cancelAddStation() },
                showConfirmSheet = { onFinished -> vm.getPassNeedStationByMap(onFinished) },
                isMapVisible = isShowCenterMarker,
                stationsForMap = stationsForMap.value,
                selectedStation = editStation,
                isInitialZoom = vm.isInitialZoom,
                updIsInitialZoom = { vm.isInitialZoom = it },
                onCameraChangeFinished = { cameraPosition, corners ->
                    vm.onCameraChangeFinished(cameraPosition)
                    vm.setMapCorners(corners)
                },
                cameraPoints = passNeedStation?.map { LatLng(it.lat.toDouble(), it.lng.toDouble()) },
                onMapClick = { vm.setPassNeedStation(null) },
                mainViewModel = mainViewModel,
                onArrowBackIconClick = onDismiss,
            )
        },
        isEmpty = stationsForMap.value.isEmpty(),
        operate = operate,
        onSubmit = {
            focusManager.clearFocus()
            vm.checkCommuteRouteForSubmit()
        },
    ) {
        // Keys are station ids, so items keep their identity and drag offsets across reordering.
        // LazyColumn throws on duplicate keys, so ids must be unique.
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            itemsIndexed(stationsForMap.value, key = { _, station -> station.id }) { _, station ->
                val dragOffset = reorderListState.offsetOf(station.id)
                // A non-zero drag offset marks the dragged item. It gets a 4dp elevation, zIndex 1
                // so it draws above its neighbours, and a translation in its graphics layer, so
                // only its drawing moves while its layout slot stays put.
                StationForCreateItem(
                    stationForMap = station,
                    onDeleteItem = { vm.deleteStation(it) },
                    onEditItem = { vm.editStation(it) },
                    elevation = if (dragOffset != 0f) 4.dp else 0.dp,
                    modifier = Modifier
                        .zIndex(if (dragOffset != 0f) 1f else 0f)
                        .graphicsLayer { translationY = dragOffset }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    dragState = DragState(reorderListState, station.id),
                )
            }
        }
    }

    // Confirm closes the dialog before passing name and time to the view model. editStation is
    // handed over as the original station.
    if (showStationNameDialog.value) {
        DivInputStationNameDialog(
            originalStation = editStation,
            onConfirm = { name, time ->
                showStationNameDialog.value = false
                vm.confirmStationInfo(name, time)
            },
            onCancel = { showStationNameDialog.value = false },
        )
    }

    // When no route is being edited, the seat and remark defaults fall back to 4 and an empty
    // string. Cancel only clears the flag, leaving the stations in place.
    if (vm.showInputTripInfoDialog) {
        // 根据通勤路线生成行程时，座位与备注取自该路线
        InputTripInfoDialog(
            onConfirm = { startDate, seats, remarks ->
                vm.submitTrip(startDate, seats, remarks, divTripCreated)
            },
            onCancel = { vm.showInputTripInfoDialog = false },
            initialSeats = vm.editDivCommuteRoute?.emptySeats ?: 4,
            pRemarks = vm.editDivCommuteRoute?.remarks ?: "",
        )
    }

    // Defaults when no route is being edited: 4 seats, empty remarks, delegate flag 1.
    if (vm.showInputRouteInfoDialog) {
        // Only DIV_MODIFY_COMMUTE takes the modify path. Every other operate that raises this
        // dialog submits a new route.
        val isModify = operate == TripOrCommuteOperate.DIV_MODIFY_COMMUTE
        // 修改路线时托管在列表里切换，不在这里显示托管与生成行程开关
        DivInputRouteInfoDialog(
            onConfirm = { seats, delegateFlag, createTripFlag, remarks ->
                if (isModify) {
                    // The modify path ignores createTripFlag from the dialog.
                    vm.submitDivModifyRoute(seats, delegateFlag, remarks, divCommuteRouteUpdated)
                } else {
                    // The create path also passes createTripFlag, so the view model can turn the
                    // new route into a trip.
                    vm.submitDivCreateCommuteRoute(seats, delegateFlag, createTripFlag, remarks, divCommuteRouteCreated)
                }
            },
            onCancel = { vm.showInputRouteInfoDialog = false },
            isShowDelegate = !isModify,
            seatCount = vm.editDivCommuteRoute?.emptySeats ?: 4,
            pRemarks = vm.editDivCommuteRoute?.remarks ?: "",
            delegateFlag = vm.editDivCommuteRoute?.isDelegate ?: 1,
        )
    }
}

/** 乘客：通勤路线（出发地 + 目的地） */
@Composable
private fun PassCreateCommute(
    mainViewModel: MainViewModel,
    vm: PassCreateCommuteViewModel,
    onDismiss: () -> Unit,
    passCommuteRouteCreated: (PassCommuteRoute) -> Unit,
    passCommuteRouteUpdated: (PassCommuteRoute, String) -> Unit,
) {
    // Used to clear focus before the name dialog opens and before a submit.
    val focusManager = LocalFocusManager.current
    val stationsForMap = vm.stationsForMap.collectAsState()
    val stationAdding by vm.stationAdding.collectAsState()
    val isShowCenterMarker by vm.isShowCenterMarker.collectAsState()
    val editStation by vm.editStation.collectAsState()
    val showStationNameDialog = remember { mutableStateOf(false) }
    val operate = vm.commuteOperate
    // 第一个为出发地，其余为目的地；编辑时按被编辑站点的位置
    val stationType = when {
        // Example: with stations [A, B], editing B (index 1) gives END and editing A gives START.
        // If the edited id is not in the list, indexOfFirst returns -1, which also gives END.
        editStation != null ->
            if (stationsForMap.value.indexOfFirst { it.id == editStation!!.id } == 0) StationType.START else StationType.END
        // With no stations yet, the next one added is the start; after that, any addition is an
        // end.
        stationsForMap.value.isEmpty() -> StationType.START
        else -> StationType.END
    }

    // Runs once when this form enters composition.
    LaunchedEffect(Unit) {
        vm.loadRouteData()
    }

    // The add button is enabled only while fewer than 2 stations exist, so the button yields at
    // most a start and an end. Map corners are ignored in this form.
    CreateLayout(
        map = {
            MapWithAddStationControls(
                isAddEnabled = stationsForMap.value.size < 2,
                stationType = stationType,
                isSelecting = stationAdding,
                onAddStnClick = { vm.clickAddStation() },
                onShowConfirmAddStnDlg = { clearFocusAndShow(focusManager, showStationNameDialog) },
                onCancelAddStation = { vm.cancelAddStation() },
                isMapVisible = isShowCenterMarker,
                stationsForMap = stationsForMap.value,
                selectedStation = editStation,
                isInitialZoom = vm.isInitialZoom,
                updIsInitialZoom = { vm.isInitialZoom = it },
                onCameraChangeFinished = { cameraPosition, _ -> vm.onCameraChangeFinished(cameraPosition) },
                mainViewModel = mainViewModel,
                onArrowBackIconClick = onDismiss,
            )
        },
        isEmpty = stationsForMap.value.isEmpty(),
        operate = operate,
        onSubmit = {
            focusManager.clearFocus()
            vm.checkCommuteRouteForSubmit()
        },
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The time field is reused as a role label: index 0 shows 起点 and every later index 终点.
            // Because it is a copy, the view model's station keeps its own time. Edit passes the
            // original station, not the relabelled copy.
            itemsIndexed(stationsForMap.value, key = { _, station -> station.id }) { index, station ->
                StationForCreateItem(
                    stationForMap = station.copy(time = if (index == 0) "起点" else "终点"),
                    onDeleteItem = { vm.deleteStation(it) },
                    onEditItem = { vm.editStation(station) },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
        }
    }

    // The time is sent as an empty string because passenger stations carry no arrival time.
    if (showStationNameDialog.value) {
        PassInputStationNameDialog(
            originalStation = editStation,
            stationType = stationType,
            onConfirm = { name ->
                showStationNameDialog.value = false
                vm.confirmStationInfo(name, "")
            },
            onCancel = { showStationNameDialog.value = false },
        )
    }

    // "----" tells the dialog that a time field needs no input. Cancel only clears the flag.
    if (vm.showInputRouteInfoDialog) {
        val isModify = operate == TripOrCommuteOperate.PASS_MODIFY_COMMUTE
        val editRoute = vm.editPassCommuteRoute
        // 上班路线填到达时间，下班路线填出发时间；"----" 表示无需输入
        val pStartTime = when {
            // Modify example: a start time of "08:30" becomes "0830", and a blank one becomes
            // "----". With no route being edited the result is "". A work route being created
            // skips the start time.
            isModify -> editRoute?.startTime?.toTimeDigits() ?: ""
            operate == TripOrCommuteOperate.PASS_CREATE_COMMUTE_WORK -> "----"
            else -> ""
        }
        // A work route being created asks only for the end time. Any other new route asks for the
        // start time and skips the end time, because both fall through to "" and "----"
        // respectively.
        val pEndTime = when {
            isModify -> editRoute?.endTime?.toTimeDigits() ?: ""
            operate == TripOrCommuteOperate.PASS_CREATE_COMMUTE_WORK -> ""
            else -> "----"
        }
        // The invite option appears only when creating; modify submits just the two times.
        PassInputRouteInfoDialog(
            onConfirm = { startTime, endTime, isInvite ->
                if (isModify) {
                    vm.submitModifyRoute(startTime, endTime, passCommuteRouteUpdated)
                } else {
                    vm.submitCreateCommuteRoute(startTime, endTime, isInvite, passCommuteRouteCreated)
                }
            },
            onCancel = { vm.showInputRouteInfoDialog = false },
            showInvite = !isModify,
            pStartTime = pStartTime,
            pEndTime = pEndTime,
        )
    }
}

/** "08:30" → "0830"（时间输入框只编辑数字）；空时间 → "----" */
private fun String.toTimeDigits(): String = if (isBlank()) "----" else replace(":", "").take(4)

/**
 * 地图（约 6 成高度）+ 圆角底板：停靠站列表（为空时显示操作提示）与提交按钮。
 */
@Composable
private fun CreateLayout(
    map: @Composable () -> Unit,
    isEmpty: Boolean,
    operate: TripOrCommuteOperate,
    onSubmit: () -> Unit,
    list: @Composable () -> Unit,
) {
    // The 0.6 and 0.4 weights split the full height between the map and the bottom sheet.
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(0.6f)) {
            map()
        }
        Surface(
            modifier = Modifier
                .weight(0.4f)
                .fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            shadowElevation = 8.dp
        ) {
            Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
                // The inner weight of 1f lets the list take whatever the submit row leaves, so the
                // button stays at the bottom above the navigation-bar padding.
                Box(modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 8.dp)) {
                    // An empty list shows a hint that depends on operate instead of the list.
                    if (isEmpty) {
                        CreateTripRemind(operate)
                    } else {
                        list()
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button has no enabled state and is always tappable. Any checks happen
                    // inside onSubmit.
                    Button(
                        onClick = onSubmit,
                        shape = MaterialTheme.shapes.medium,
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        modifier = Modifier.height(40.dp)
                    ) {
                        Text(
                            text = "下一步",
                            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }
        }
    }
}

/** 先收起键盘（清除搜索框焦点）再显示对话框 */
private fun clearFocusAndShow(focusManager: FocusManager, state: MutableState<Boolean>) {
    // Focus is cleared before the flag is set, so the input loses focus before the dialog appears.
    focusManager.clearFocus()
    state.value = true
}

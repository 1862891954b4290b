/*
 * Holds the editing state for a map screen where the user builds an ordered list of timed stops,
 * then submits it as a new commute route, a modified route or a trip. Stops live in one StateFlow
 * list. Add and edit flows share the flags stationAdding, isShowCenterMarker and editStation, and
 * take their coordinates from the last camera target passed to onCameraChangeFinished.
 * checkCommuteRouteForSubmit validates the list and opens one of the two dialogs, whose confirm
 * actions call the matching submit method. Network calls run in viewModelScope and report through
 * sharedViewModel, which must be assigned before any of these run.
 */
package top.welvanex.pinpintongqin._createCommute

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.getLatStr
import top.welvanex.pinpintongqin._comm.getLngStr
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService
import top.welvanex.pinpintongqin._createCommute.retrofit.PassNeedStation
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqModifyCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqSearchRouteCnt
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip
import top.welvanex.pinpintongqin.network.RetrofitClient

class DivCreateTripOrCommuteViewModel : ViewModel() {

    /**
     * Resets the editing flags, the edited route and the stop list. tripOrCommuteOperate,
     * passNeedStation and the dialog flags keep their values.
     */
    fun returnBackClear() {
        _stationAdding.value = false
        _editStation.value = null
        _isShowCenterMarker.value = false

        editDivCommuteRoute = null
        _stationsForMap.value = emptyList()
        isInitialZoom = false
    }

    /**
     * Must be set before deleteStation, checkCommuteRouteForSubmit, getPassNeedStationByMap or any
     * submit method runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    // 存储地图上需要展示的站点，包含时间
    private val _stationsForMap = MutableStateFlow<List<StationForMap>>(emptyList())
    val stationsForMap: StateFlow<List<StationForMap>> = _stationsForMap.asStateFlow()

    /**
     * The target index is clamped to the list bounds, but from is not. The item is removed first
     * and then inserted. Example: [A,B,C] with from=0 and to=5 clamps to 2, removal gives [B,C],
     * and insertion gives [B,C,A].
     */
    fun moveItem(from: Int, to: Int) {
        _stationsForMap.update { old ->
            to.coerceIn(0, old.lastIndex).let { newIx ->
                old.toMutableList().apply { add(newIx, removeAt(from)) }
            }
        }
    }

    // 站点编辑相关
    var showInputRouteInfoDialog by mutableStateOf(false)
    var showInputTripInfoDialog by mutableStateOf(false)
    var tripOrCommuteOperate: TripOrCommuteOperate = TripOrCommuteOperate.NONE
    var editDivCommuteRoute: DivCommuteRoute? = null
    private var mapCorners: List<LatLng>? = null
    var isInitialZoom by mutableStateOf(false)

    fun setMapCorners(newValue: List<LatLng>?) {
        mapCorners = newValue
    }

    /**
     * Only the modify-commute and import-trip operations prefill stops, and they require
     * editDivCommuteRoute to be non-null or !! throws. Every other operation leaves the list as it
     * is.
     */
    fun loadRouteData() {
        when (tripOrCommuteOperate) {
            TripOrCommuteOperate.DIV_MODIFY_COMMUTE,
            TripOrCommuteOperate.IMPORT_CREATE_TRIP -> {
                val editStations = mutableListOf<StationForMap>()
                editDivCommuteRoute!!.stnList.forEach {
                    editStations.add(StationForMap(it))
                }
                _stationsForMap.value = editStations
                // Requests the initial map zoom now that the list holds the loaded stops.
                isInitialZoom = true
            }

            else -> {}
        }
    }

    // 地图微调相关
    private val _stationAdding = MutableStateFlow(false)
    val stationAdding: StateFlow<Boolean> = _stationAdding.asStateFlow()
    private val _isShowCenterMarker = MutableStateFlow(false)
    val isShowCenterMarker = _isShowCenterMarker.asStateFlow()

    // 编辑指定站点
    private val _editStation = MutableStateFlow<StationForMap?>(null)
    val editStation: StateFlow<StationForMap?> = _editStation.asStateFlow()
    /**
     * Holds the last camera target. It is read by confirmStationInfo and must be written by
     * onCameraChangeFinished first, or access throws.
     */
    private lateinit var moveFinishedPosition: LatLng // 地图移动停止位置

    fun clickAddStation() {
        _stationAdding.value = true
        _isShowCenterMarker.value = true
    }

    /**
     * Unlike clickAddStation, this does not turn on the center marker.
     */
    fun editStation(stationForMap: StationForMap) {
        _editStation.value = stationForMap
        _stationAdding.value = true
    }

    fun cancelAddStation() {
        _stationAdding.value = false
        _isShowCenterMarker.value = false

        // The zoom flag is raised only when an existing stop was being edited, and then the edit
        // target is cleared.
        _editStation.value?.also {
            isInitialZoom = true
            _editStation.value = null
        }
    }

    /**
     * With no edit target, a new stop is appended at the end at the last camera position.
     * Otherwise the stop with the same id is replaced in place by a copy, so list order is kept.
     */
    fun confirmStationInfo(name: String, time: String) {
        _stationAdding.value = false
        _isShowCenterMarker.value = false
        if (_editStation.value == null) {
            _stationsForMap.value += StationForMap(
                name = name,
                position = moveFinishedPosition,
                time = time
            )
        } else {
            val editStationId = _editStation.value!!.id
            _stationsForMap.value = _stationsForMap.value.map {
                if (it.id == editStationId) {
                    it.copy(name = name, position = moveFinishedPosition, time = time)
                } else it
            }
            _editStation.value = null
        }

    }

    fun onCameraChangeFinished(position: CameraPosition) {
        moveFinishedPosition = position.target
    }

    fun deleteStation(id: String) {
        // Deletion is refused while an add or edit is open, so the stop being edited is not
        // removed from under it.
        if (_stationAdding.value) {
            sharedViewModel.topToastMsg = "请先完成停靠站编辑动作"
            return
        }
        // Removes every stop whose id matches; an unknown id leaves the list unchanged.
        val newStations = _stationsForMap.value.filter { it.id != id }
        _stationsForMap.value = newStations
    }

    // End 地图微调相关



    // Begin 远程请求
    private val apiService: ApiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

    // 展示请求结果相关字段
    private var _passNeedStation = MutableStateFlow<List<PassNeedStation>?>(null)
    val passNeedStation: StateFlow<List<PassNeedStation>?> = _passNeedStation.asStateFlow()

    fun setPassNeedStation(newValue: List<PassNeedStation>?) {
        _passNeedStation.value = newValue
    }

    /**
     * Does nothing, including not calling onFinished, while mapCorners is null. onFinished
     * otherwise runs in finally after success or failure. A response with null data only shows the
     * empty-area message and keeps the previous passNeedStation value.
     */
    fun getPassNeedStationByMap(onFinished: () -> Unit) {
        mapCorners?.let { corners ->
            viewModelScope.launch {
                try {
                    val reqBody =
                        ReqSearchRouteCnt(corners)
                    val numResponse =
                        apiService.getPassNeedStationByMap(reqBody)
                    numResponse.data?.let {
                        _passNeedStation.value = it
                        sharedViewModel.topToastMsg = "视野范围内发现${it.size}个站点需求"
                    } ?: run { sharedViewModel.topToastMsg = "视野范围内暂无站点需求" }
                } catch (e: Exception) {
                    sharedViewModel.handleException(e)
                } finally {
                    onFinished()
                }
            }

        }
    }

    fun checkCommuteRouteForSubmit() {
        if (_stationsForMap.value.size < 2) {
            sharedViewModel.topToastMsg = "最少需要两个停靠站作为起终点"
            return
        }
        // Starts empty so the first stop passes unless its own time is empty. Times are compared
        // as strings, which orders zero-padded values such as "08:15" < "08:30".
        var preStationTime = ""
        _stationsForMap.value.forEachIndexed { index, stationForMap ->
            if (preStationTime >= stationForMap.time) {
                sharedViewModel.topToastMsg = "第${index + 1}停靠站到站时间应晚于上一站"
                return
            } else {
                preStationTime = stationForMap.time
            }
        }

        // Trip operations open the trip dialog; every other operation, including NONE, opens the
        // route dialog.
        when(tripOrCommuteOperate) {
            TripOrCommuteOperate.IMPORT_CREATE_TRIP,
            TripOrCommuteOperate.CREATE_TRIP -> {
                showInputTripInfoDialog = true
            }
            else -> {
                showInputRouteInfoDialog = true
            }
        }
    }

    fun submitDivCreateCommuteRoute(
        emptySeats: Int,
        isDelegate: Int,
        isCreateTrip: Int,
        remarks: String,
        onCreateCommuteSuccess: (DivCommuteRoute) -> Unit
    ) {
        // Set before launch and cleared in finally, so the loading flag ends false whether the
        // request succeeds or throws.
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            val reqStations = mutableListOf<ReqStation>()
            _stationsForMap.value.forEach {
                reqStations.add(
                    ReqStation(
                        stnName = it.name,
                        stnTime = "${it.time}:00",
                        stnLat = it.position.getLatStr(),
                        stnLng = it.position.getLngStr()
                    )
                )
            }
            val reqCreateCommuteRoute = ReqCreateCommuteRoute(
                emptySeats = emptySeats,
                startTime = "${stationsForMap.value.first().time}:00",
                endTime = "${stationsForMap.value.last().time}:00",
                startStnName = stationsForMap.value.first().name,
                endStnName = stationsForMap.value.last().name,
                routeType = when (tripOrCommuteOperate) {
                    TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK -> 0 // 后台请求中使用的Int类型
                    else -> 1
                },
                isDelegate = isDelegate,
                isCreateTrip = isCreateTrip,
                remarks = remarks,
                stnList = reqStations
            )

            try {
                val numResponse = apiService.divCreateCommuteRoute(reqCreateCommuteRoute)

                // Null data or a null message throws inside try and is routed to handleException.
                // The dialog then stays open and the callback is not called.
                val response = DivCommuteRoute(numResponse.data!!, reqCreateCommuteRoute)
                showInputRouteInfoDialog = false
                sharedViewModel.topToastMsg = numResponse.message!!
                onCreateCommuteSuccess(response)

            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    fun submitDivModifyRoute(
        emptySeats: Int,
        isDelegate: Int,
        remarks: String,
        onModifySuccess: (DivCommuteRoute, String) -> Unit
    ) {
        sharedViewModel.isLoading = true

        viewModelScope.launch {
            val reqStations = mutableListOf<ReqStation>()
            stationsForMap.value.forEach {
                reqStations.add(
                    ReqStation(
                        stnName = it.name,
                        stnTime = "${it.time}:00",
                        stnLat = it.position.getLatStr(),
                        stnLng = it.position.getLngStr()
                    )
                )
            }

            // editDivCommuteRoute is dereferenced outside try. The route keeps its existing
            // routeType, and modifyRouteId is passed back to the caller on success.
            val reqModifyCommuteRoute = ReqModifyCommuteRoute(
                modifyRouteId = editDivCommuteRoute!!.routeId,
                emptySeats = emptySeats,
                startTime = "${stationsForMap.value.first().time}:00",
                endTime = "${stationsForMap.value.last().time}:00",
                startStnName = stationsForMap.value.first().name,
                endStnName = stationsForMap.value.last().name,
                routeType = editDivCommuteRoute!!.routeType,
                isDelegate = isDelegate,
                remarks = remarks,
                stnList = reqStations
            )

            try {
                val numResponse = apiService.divModifyCommuteRoute(reqModifyCommuteRoute)
                val response = DivCommuteRoute(numResponse.data!!, reqModifyCommuteRoute)

                showInputRouteInfoDialog = false
                sharedViewModel.topToastMsg = "修改成功"
                onModifySuccess(response, reqModifyCommuteRoute.modifyRouteId)

            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    /**
     * Start and end fields are copied from the already converted request stops, so they carry the
     * ":00" suffix without converting again.
     */
    fun submitTrip(
        startDate: String,
        emptySeats: Int,
        remarks: String,
        onCreateTripSuccess: (Trip) -> Unit
    ) {
        sharedViewModel.isLoading = true

        viewModelScope.launch {
            val reqStations = mutableListOf<ReqStation>()
            stationsForMap.value.forEach {
                reqStations.add(
                    ReqStation(
                        stnName = it.name,
                        stnTime = "${it.time}:00",
                        stnLat = it.position.getLatStr(),
                        stnLng = it.position.getLngStr()
                    )
                )
            }
            val reqTrip = ReqCreateTrip(
                startDate = startDate,
                startTime = reqStations.first().stnTime,
                endTime = reqStations.last().stnTime,
                emptySeats = emptySeats,
                startStnName = reqStations.first().stnName,
                endStnName = reqStations.last().stnName,
                remarks = remarks,
                stnList = reqStations
            )

            try {
                val numResponse = apiService.divCreateTrip(reqTrip)
                // Any non-null message is treated as a failure. It is shown through toastMsg and
                // the coroutine ends early. finally still runs, so loading is cleared while the
                // dialog stays open.
                if (numResponse.message != null) {
                    sharedViewModel.toastMsg = numResponse.message!!
                    return@launch
                }

                showInputTripInfoDialog = false

                sharedViewModel.topToastMsg = "创建成功"
                // Reached only when message was null. Null data here throws and goes to
                // handleException.
                val response = Trip(numResponse.data!!, reqTrip)
                onCreateTripSuccess(response)

            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }
}

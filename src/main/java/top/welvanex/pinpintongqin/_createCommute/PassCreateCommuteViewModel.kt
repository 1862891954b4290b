/*
 * Holds the map-editing state for a passenger commute route: the stations shown on the map, flags
 * for add/edit mode and the center marker, and the last camera target. The UI observes the
 * StateFlows, camera callbacks record the target, and confirmStationInfo adds or replaces a
 * station at that target. Once two stations exist, checkCommuteRouteForSubmit opens the route-info
 * dialog, and the submit methods send the first two stations as start and end through ApiService.
 * Loading flags, toasts and errors go through sharedViewModel, which must be assigned before those
 * calls.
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
import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin._comm.getLatStr
import top.welvanex.pinpintongqin._comm.getLngStr
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqModifyCommuteRoute
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute
import top.welvanex.pinpintongqin.network.RetrofitClient

class PassCreateCommuteViewModel() : ViewModel() {
    companion object {
        /**
         * Builds the Retrofit ApiService from the shared client; it is called through the lazy
         * property, so it runs on first network use.
         */
        private fun createApiService(): ApiService {
            return RetrofitClient.client.create(ApiService::class.java)
        }
    }

    /**
     * Assigned by the caller; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    internal val apiService: ApiService by lazy { createApiService() }

    // 是否正在添加或编辑停靠站
    private val _stationAdding = MutableStateFlow(false)
    val stationAdding: StateFlow<Boolean> = _stationAdding.asStateFlow()

    // 是否在地图中心显示标记
    private val _isShowCenterMarker = MutableStateFlow(false)
    val isShowCenterMarker = _isShowCenterMarker.asStateFlow()

    // 待修改的通勤路线
    var editPassCommuteRoute: PassCommuteRoute? = null
    var showInputRouteInfoDialog by mutableStateOf(false)
    /**
     * Written only by onCameraChangeFinished and read by confirmStationInfo, so a camera move must
     * finish before a station is confirmed.
     */
    private lateinit var moveFinishedPosition: LatLng
    /**
     * loadRouteData seeds stations only when this is PASS_MODIFY_COMMUTE; every other value leaves
     * the list untouched.
     */
    var commuteOperate: TripOrCommuteOperate = TripOrCommuteOperate.NONE

    // 编辑中的点位数据
    private val _editStation = MutableStateFlow<StationForMap?>(null)
    val editStation = _editStation.asStateFlow()

    fun onCameraChangeFinished(position: CameraPosition) {
        // Only the target is kept; zoom and bearing are dropped.
        moveFinishedPosition = position.target
    }

    private val _quickMovePosition = MutableStateFlow<LatLng?>(null)
    val quickMovePosition: StateFlow<LatLng?> = _quickMovePosition.asStateFlow()
    /**
     * Set true when stations are loaded or an edit is cancelled, and reset to false by
     * returnBackClear.
     */
    var isInitialZoom by mutableStateOf(false)
    internal val _stationsForMap: MutableStateFlow<List<StationForMap>> =
        MutableStateFlow<List<StationForMap>>(emptyList<StationForMap>())
    val stationsForMap = _stationsForMap.asStateFlow()

    /**
     * Resets the stations, edit and add flags, and pending move, so a reused ViewModel starts from
     * an empty map.
     */
    fun returnBackClear() {
        _stationAdding.value = false
        _editStation.value = null
        _isShowCenterMarker.value = false
        _quickMovePosition.value = null
        editPassCommuteRoute = null
        _stationsForMap.value = emptyList()
        isInitialZoom = false
    }

    // 点击了确定添加停靠站
    fun confirmStationInfo(name: String, time: String) {
        // 退出添加状态
        _stationAdding.value = false
        _isShowCenterMarker.value = false
        // 判断是否是编辑已有停靠站
        if (editStation.value == null) {
            // With no station under edit, a new one is appended at the last camera target, so two
            // stations become three.
            _stationsForMap.value = _stationsForMap.value +
                    StationForMap(
                        name = name, position = moveFinishedPosition, time = time
                    )
        } else {
            // Replaces only the station whose id matches the edited one and keeps list order; its
            // position becomes the current camera target.
            _stationsForMap.value = _stationsForMap.value.map { station ->
                if (station.id == editStation.value!!.id) {
                    station.copy(name = name, position = moveFinishedPosition, time = time)
                } else {
                    station
                }
            }
            // Clearing the edit makes the next confirm append instead of replace.
            _editStation.value = null
        }
    }

    // 点击了取消添加停靠站
    fun cancelAddStation() {
        _stationAdding.value = false
        _isShowCenterMarker.value = false
        // Only a cancelled edit sets isInitialZoom; a cancelled add leaves it unchanged.
        if (_editStation.value != null) {
            isInitialZoom = true
            _editStation.value = null
        }
    }

    // 删除地图上的站点
    fun deleteStation(id: String) {
        // Deleting is refused while a station is being added or edited, so the list cannot change
        // under an open edit.
        if (_stationAdding.value) {
            sharedViewModel.topToastMsg = "请先完成停靠站编辑动作"
            return
        }
        // Removes every station with this id; an unknown id leaves the list as it was.
        _stationsForMap.value = _stationsForMap.value.filter { it.id != id }
    }

    // 停靠站编辑动作
    fun editStation(stationForMap: StationForMap) {
        // Unlike clickAddStation, this does not turn on the center marker.
        _editStation.value = stationForMap
        _stationAdding.value = true
    }

    // 点击添加停靠站
    fun clickAddStation() {
        _stationAdding.value = true
        _isShowCenterMarker.value = true
    }

    fun checkCommuteRouteForSubmit() {
        // With zero or one station, only a toast is shown and the dialog stays closed.
        if (_stationsForMap.value.size < 2) {
            sharedViewModel.topToastMsg = "路线需要起终点"
            return
        }
        showInputRouteInfoDialog = true
    }

    fun submitCreateCommuteRoute(
        startTime: String,
        endTime: String,
        isInvite: Int,
        onCreateCommuteSuccess: (PassCommuteRoute) -> Unit
    ) {
        // Set before launching; the finally block clears it on both success and failure.
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            // The list is read once; index 0 is sent as the start and index 1 as the end, and any
            // later stations are not sent.
            val stations = _stationsForMap.value
            val startS = stations[0]
            val endS = stations[1]

            val route = PassReqCreateCommuteRoute(
                startTime,
                startS.name,
                startS.position.getLatStr(),
                startS.position.getLngStr(),
                endTime,
                endS.name,
                endS.position.getLatStr(),
                endS.position.getLngStr(),
                isInvite,
            )
            try {
                val rsp = apiService.passCreateCommuteRoute(route)
                // A null data field throws here and is passed to handleException like any other
                // failure; the returned value and the request together form the route given to the
                // callback.
                val createdRoute = PassCommuteRoute(rsp.data!!, route)
                // The dialog closes only on success, so on failure the user can retry with the
                // same input.
                showInputRouteInfoDialog = false
                sharedViewModel.topToastMsg = "创建成功"
                onCreateCommuteSuccess(createdRoute)
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    // 编辑路线
    fun submitModifyRoute(
        startTime: String, endTime: String,
        onModifySuccess: (PassCommuteRoute, String) -> Unit
    ) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            val stations = _stationsForMap.value
            val startS = stations[0]
            val endS = stations[1]
            val editRoute = editPassCommuteRoute!!
            val route = PassReqModifyCommuteRoute(
                editRoute.routeId,
                startTime,
                startS.name,
                startS.position.getLatStr(),
                startS.position.getLngStr(),
                endTime,
                endS.name,
                endS.position.getLatStr(),
                endS.position.getLngStr(),
            )
            try {
                val rsp = apiService.passModifyCommuteRoute(route)
                // The modify request has no invite field, so isInvite is copied from the route
                // being edited.
                val modifyRoute = PassCommuteRoute(rsp.data!!, route, editRoute.isInvite)
                showInputRouteInfoDialog = false
                sharedViewModel.topToastMsg = "修改成功"
                // The callback also gets the original routeId so the caller can find the entry to
                // replace.
                onModifySuccess(modifyRoute, editRoute.routeId)
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    fun loadRouteData() {
        when (commuteOperate) {
            TripOrCommuteOperate.PASS_MODIFY_COMMUTE -> {
                // 编辑的路线加载站点
                val stations = mutableListOf<StationForMap>()
                editPassCommuteRoute?.let {
                    stations.add(
                        StationForMap(
                            name = it.startName,
                            position = LatLng(it.startLat.toDouble(), it.startLng.toDouble()),
                            time = ""
                        )
                    )
                    stations.add(
                        StationForMap(
                            name = it.endName,
                            position = LatLng(it.endLat.toDouble(), it.endLng.toDouble()),
                            time = ""
                        )
                    )
                }
                _stationsForMap.value = stations
                // Tells the UI to frame the loaded stations.
                isInitialZoom = true
            }

            else -> {}
        }
    }
}

/*
 * Keeps map-screen state for need stations: the visible map corners, a saved camera centre and
 * zoom, the user's location and the fetched station list. Screens push values through the setters
 * and collect the read-only StateFlows. getPassNeedStationByMap sends the current corners to the
 * server, stores the returned stations, and reports the result or any error through
 * sharedViewModel.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._createCommute.retrofit.PassNeedStation
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqSearchRouteCnt
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ApiService
import top.welvanex.pinpintongqin.network.RetrofitClient

class DivPassNeedStationViewModel : ViewModel() {
    /**
     * Must be assigned before getPassNeedStationByMap runs, because its toasts and errors are
     * written here; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    lateinit var divPassRouteViewModel: DivPassRouteViewModel
    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    /**
     * A plain field rather than a flow, since nothing observes it and it only feeds the next
     * request.
     */
    private var mapCorners: List<LatLng>? = null
    fun setMapCorners(newValue: List<LatLng>?) {
        mapCorners = newValue
    }

    private var _preCenterPoint = MutableStateFlow<LatLng?>(null)
    val preCenterPoint: StateFlow<LatLng?> = _preCenterPoint.asStateFlow()
    fun setPreCenterPoint(newValue: LatLng?) {
        _preCenterPoint.value = newValue
    }

    private var _preZoom = MutableStateFlow<Float?>(null)
    val preZoom: StateFlow<Float?> = _preZoom.asStateFlow()
    fun setPreZoom(newValue: Float?) {
        _preZoom.value = newValue
    }

    private var _passNeedStation = MutableStateFlow<List<PassNeedStation>?>(null)
    val passNeedStation: StateFlow<List<PassNeedStation>?> = _passNeedStation.asStateFlow()
    fun setPassNeedStation(newValue: List<PassNeedStation>?) {
        _passNeedStation.value = newValue
    }

    private var _myLocation = MutableStateFlow<LatLng?>(null)
    val myLocation: StateFlow<LatLng?> = _myLocation.asStateFlow()
    fun setMyLocation(newValue: LatLng?) {
        _myLocation.value = newValue
    }

    /**
     * While mapCorners is null this does nothing and never calls onFinish. Otherwise onFinish runs
     * in finally after success, null data or a caught exception.
     */
    fun getPassNeedStationByMap(onFinish:()->Unit){
        if (mapCorners != null){
            viewModelScope.launch {
                try {
                    val res = apiService.getPassNeedStationByMap(ReqSearchRouteCnt(mapCorners!!))
                    // Null data gives the no-stations toast. An empty list is still stored and
                    // reports a count of 0.
                    res.data?.let {
                        this@DivPassNeedStationViewModel._passNeedStation.value = it
                        sharedViewModel.topToastMsg = "视野范围内有${it.size}个需求站点"
                    }?: run {
                        sharedViewModel.topToastMsg = "视野范围内暂无站点需求"
                    }
                }catch (e: Exception){
                    sharedViewModel.handleException(e)
                }finally {
                    onFinish()
                }
            }
        }
    }
}

/*
 * Backs the driver's trip-start screen: a Tencent location service feeds the driver's own position
 * into myUpdateLocation, and ApiService calls load the trip's passengers, send the start notice
 * and poll passenger locations. A background loop reads the passenger list, the sharing flag and
 * the latest position on each pass, so those values control what it sends to the server.
 * sharedViewModel and the trip ID must be set first, because every request, toast and error path
 * uses them. returnBackClear and onCleared stop both the location updates and the polling loop.
 */
package top.welvanex.pinpintongqin._div._startTrip

import android.app.Application
import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin._comm.TencentLocationService
import top.welvanex.pinpintongqin._comm.getLatLngStr
import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._comm.toLatLng
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._div._startTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerInfo
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerLocation
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengersLocationRequest
import top.welvanex.pinpintongqin.network.RetrofitClient

/**
 * 司机出发页面：
 * 我的位置更新、定时获取乘客位置、发送出发通知
 */
class DivStartTripViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Must be assigned before location failures, network calls or myLocationTracking run, since
     * all of them read it; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    private val apiService: ApiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

    // ********** 共享状态
    private var myTripId = ""
    /**
     * Every request sends this ID, and it stays an empty string until this is called.
     */
    fun updMyTripId(newValue: String) {
        myTripId = newValue
    }

    private val _isComplete = MutableStateFlow(false)
    val isComplete: StateFlow<Boolean> = _isComplete.asStateFlow()
    fun updIsComplete(newValue: Boolean) {
        _isComplete.value = newValue
    }

    /**
     * Compose state that the UI observes; null means there is no fix yet or tracking was stopped,
     * and the polling loop also reads it from its IO coroutine.
     */
    var myUpdateLocation by mutableStateOf<LatLng?>(null)
    private val _isLocationSharing = MutableStateFlow(false) //共享我的位置
    val isLocationSharing: StateFlow<Boolean> = _isLocationSharing.asStateFlow()
    private val _stations = MutableStateFlow<List<StationForMap>>(emptyList())
    val stationsForMap: StateFlow<List<StationForMap>> = _stations.asStateFlow()
    private val _passengers = MutableStateFlow<List<PassengerInfo>>(emptyList())
    val passengers: StateFlow<List<PassengerInfo>> = _passengers.asStateFlow()// 行程乘客

    // ********** 过渡状态
    private val _passengersLatLng = MutableStateFlow<List<PassengerLocation>>(emptyList())
    val passengersLatLng: StateFlow<List<PassengerLocation>> = _passengersLatLng.asStateFlow()
    private val _isNoticed = MutableStateFlow(false)
    val isNoticed: StateFlow<Boolean> = _isNoticed.asStateFlow()
    fun updIsNoticed(newValue: Boolean) {
        _isNoticed.value = newValue
    }

    // ********** 局部复用状态
    private val context: Context get() = getApplication<Application>().applicationContext // 将 Application 作为 Context 使用
    private val updateLocationService: TencentLocationService
    private var updateLocationErrorCount: Int = 0 // 位置更新失败计数
    private var redisErrorCount: Int = 0 // 定位丢失计数

    // ********** myUpdateLocation 我的位置（保持更新）
    init {
        // Each success resets the failure counter, so only consecutive failures count toward the
        // toast.
        updateLocationService = TencentLocationService(
            context,
            onSuccess = { location: TencentLocation ->
                updateLocationErrorCount = 0
                if (myUpdateLocation == null) {
                    myUpdateLocation = location.toLatLng()
                } else {
                    // Distance in metres from the last kept point rather than the previous fix, so
                    // slow drift builds up until it reaches 10 m; for example, moves of 6 m and
                    // then 5 m replace the point on the second fix, at 11 m.
                    val distance = TencentLocationUtils.distanceBetween(
                        myUpdateLocation!!.latitude, myUpdateLocation!!.longitude,
                        location.latitude, location.longitude
                    )
                    // 移动超过10米才更新
                    if (distance >= 10) {
                        myUpdateLocation = location.toLatLng()
                    }
                }
            },
            onFailure = {
                if (updateLocationErrorCount > 60) {
                    // The counter must pass 60, so with no successes in between the toast appears
                    // on every 62nd consecutive failure and then counting restarts.
                    sharedViewModel.topToastMsg = "获取位置失败，请检查GPS与网络"
                    updateLocationErrorCount = 0
                } else {
                    updateLocationErrorCount += 1
                }
            }
        )
    }

    /** 获取行程乘客列表
     */
    fun getPassengers(onFinish: () -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.getTripPassengers(myTripId)
                // A null data field clears the list instead of keeping the old passengers.
                _passengers.value = response.data ?: emptyList()
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                // Runs after success or after handled errors, so callers can always end their own
                // waiting state here.
                onFinish()
            }
        }
    }

    // 发送出发通知
    fun sendStartTripNotice(onFinish: () -> Unit) {
        viewModelScope.launch {
            sharedViewModel.isLoading = true
            try {
                // Uses the shared loading flag, so it covers the screen for the whole request.
                val response = apiService.sendStartTripNotice(myTripId)
                // A server message takes priority over the default success text.
                if (response.message != null) {
                    sharedViewModel.topToastMsg = response.message
                } else {
                    sharedViewModel.topToastMsg = "出发通知发送成功"
                }

            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
                onFinish()
            }
        }
    }

    // ********** locationService 我的位置上报
    /** 启动上报位置功能
     */
    fun myLocationTracking(): Boolean {
        // If GPS is off, no updates start and the caller gets false.
        if (updateLocationService.isGpsEnabled()) {
            updateLocationService.startLocationUpdates()
            return true // 启动成功
        }
        sharedViewModel.topToastMsg = "请先打开GPS后重试"
        return false // 启动失败
    }

    /** 关闭位置更新，清除我的位置并停止共享
     */
    fun closeLocationTracking() {
        updateLocationService.stopLocationUpdates()
        // Clearing the point lets the next first fix through with no distance check.
        myUpdateLocation = null
        _isLocationSharing.value = false
    }

    /**
     * Only flips the flag; the polling loop attaches the driver's position on later passes while
     * it is true.
     */
    fun shareMyLocation() { // 仅修改view
        _isLocationSharing.value = true
    }

    fun stopShareMyLocation() { // 仅修改view
        _isLocationSharing.value = false
    }

    /** 修改站点显示的方法，仅页面显示使用！
     */
    fun initStationsForMap(tripStations: List<Station>) {
        // Wraps each trip station one by one, keeping input order.
        val stationForMaps: MutableList<StationForMap> = mutableListOf()
        for (station in tripStations) {
            stationForMaps.add(StationForMap(station))
        }
        _stations.value = stationForMaps
    }

    /** 重置页面状态
     */
    fun returnBackClear() {
        _stations.value = listOf()
        _passengers.value = listOf()
        // Also cancels polling, so leaving the page stops both location updates and server
        // traffic.
        updateLocationService.stopLocationUpdates()
        _isLocationSharing.value = false
        myUpdateLocation = null
        stopPeriodicGetShareLocation()
    }

    // ********** apiService 定时上报位置+乘客位置
    private var getShareLocationJob: Job? = null
    /** 定时上报位置（总入口），默认5s
     */
    fun startPeriodicGetShareLocation(intervalMillis: Long = 5000) {
        // 确保单例
        stopPeriodicGetShareLocation()
        // Runs on the IO dispatcher and loops until the job is cancelled, which interrupts the
        // delay.
        getShareLocationJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                // 组装请求：乘客行程ID与我的位置
                val loc = if (_passengers.value.isEmpty()) null else _passengers.value.map { it.passengerTripId }
                // Sends null when sharing is off or no fix exists yet, so the server only gets a
                // position while sharing.
                val myLoc = if (_isLocationSharing.value) myUpdateLocation?.getLatLngStr() else null
                val locationRequest = PassengersLocationRequest(
                    myTripId = myTripId,
                    myLocation = myLoc,
                    passTripIds = loc
                )
                try {
                    val response = apiService.getPassengersLocation(locationRequest)
                    // A non-200 code becomes an exception so it follows the same error counting;
                    // null data keeps the last known passenger locations.
                    if (response.code == 200) {
                        response.data?.let {
                            _passengersLatLng.value = it.toList()
                        }
                        redisErrorCount = 0
                    } else {
                        throw Exception(response.message)
                    }
                } catch (e: Exception) {
                    // Same threshold as location failures: the shared handler is called once every
                    // 62 consecutive failures.
                    if (redisErrorCount > 60) {
                        sharedViewModel.handleGetLocFromRedisException(e)
                        redisErrorCount = 0
                    } else {
                        redisErrorCount += 1
                    }
                } finally {
                    // The delay is in finally so every attempt, including failed ones, waits the
                    // full interval; the period is request time plus intervalMillis.
                    delay(intervalMillis)
                }
            }
        }
        getShareLocationJob?.start()
    }

    fun stopPeriodicGetShareLocation() {
        // Setting the job to null makes repeated calls do nothing.
        getShareLocationJob?.cancel()
        getShareLocationJob = null
    }

    // ViewModel 销毁
    override fun onCleared() {
        super.onCleared()
        // Stops server polling and device location updates when the ViewModel is destroyed.
        stopPeriodicGetShareLocation()
        updateLocationService.stopLocationUpdates()
    }
}

/*
 * Holds the passenger-side state of a running trip: trip ids, the driver's plate and phone, the
 * stations to draw, the passenger's own position and the driver's polled position. A
 * TencentLocationService feeds myUpdateLocation. A polling coroutine on viewModelScope sends that
 * position, but only while sharing is on, and writes the driver's reply into driverLatLng. Both
 * paths report repeated failures through sharedViewModel, so it must be assigned before either can
 * fail. The upd* setters should run before polling starts so that requests carry the right trip
 * ids.
 */
package top.welvanex.pinpintongqin._pass._startTrip

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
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
import top.welvanex.pinpintongqin._pass._startTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._startTrip.retrofit.DriverLocationRequest
import top.welvanex.pinpintongqin.network.RetrofitClient

class PassStartTripViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Reading this lateinit before it is assigned throws, and both error branches below read it.
     */
    lateinit var sharedViewModel: SharedViewModel

    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    private var myTripId = ""
    private var divTripId = ""
    private var divTelephone = ""

    private val _divLicensePalate = MutableStateFlow("")
    val divLicensePalate: StateFlow<String> = _divLicensePalate.asStateFlow()

    private val _stations = MutableStateFlow<List<StationForMap>>(emptyList())
    val stationsForMap: StateFlow<List<StationForMap>> = _stations.asStateFlow()

    private val _isComplete = MutableStateFlow(false)
    val isComplete: StateFlow<Boolean> = _isComplete.asStateFlow()

    /**
     * Compose state for the UI; it is null until the first fix and again after tracking is stopped
     * or cleared.
     */
    var myUpdateLocation by mutableStateOf<LatLng?>(null)

    private val _isLocationSharing = MutableStateFlow(false)
    val isLocationSharing: StateFlow<Boolean> = _isLocationSharing.asStateFlow()

    private val _driverLatLng = MutableStateFlow<LatLng?>(null)
    val driverLatLng: StateFlow<LatLng?> = _driverLatLng.asStateFlow()

    private val context: Context get() = getApplication<Application>().applicationContext
    /**
     * A fix replaces myUpdateLocation only if it is the first one or lies 10.0 or more away by
     * distanceBetween, which filters jitter. On failure the counter climbs to 61, and the 62nd
     * consecutive failure shows a toast and restarts the count.
     */
    private val updateLocationService = TencentLocationService(
        context,
        { loc ->
            updateLocationErrorCount = 0
            if (myUpdateLocation == null) {
                myUpdateLocation = loc.toLatLng()
            } else {
                // 位置变化距离超过阈值，才改变当前位置
                if (TencentLocationUtils.distanceBetween(
                        myUpdateLocation!!.latitude,
                        myUpdateLocation!!.longitude,
                        loc.latitude,
                        loc.longitude
                    ) >= 10.0
                ) {
                    myUpdateLocation = loc.toLatLng()
                }
            }
        },
        { msg ->
            if (updateLocationErrorCount > 60) {
                sharedViewModel.topToastMsg = "获取位置失败，请检查GPS与网络"
                updateLocationErrorCount = 0
            } else {
                updateLocationErrorCount++
            }
        }
    )
    /**
     * Counts consecutive location failures; any successful fix resets it to 0.
     */
    private var updateLocationErrorCount = 0

    fun updDivTripId(newValue: String) {
        divTripId = newValue
    }

    fun updIsComplete(newValue: Boolean) {
        _isComplete.value = newValue
    }

    fun updDivLicensePalate(newValue: String) {
        _divLicensePalate.value = newValue
    }

    fun updMyTripId(newValue: String) {
        myTripId = newValue
    }

    fun updDivTelephone(newValue: String) {
        divTelephone = newValue
    }

    fun contactUser() {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL only prefills the dialer with the number set by updDivTelephone.
            // NEW_TASK is required because the intent is started from the application context
            // rather than an Activity.
            data = Uri.parse("tel:" + divTelephone)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }


    /**
     * Stops fixes and clears the position and the sharing flag, but leaves polling running, so
     * later requests carry no passenger position.
     */
    fun closeMyLocationTracking() {
        updateLocationService.stopLocationUpdates()
        myUpdateLocation = null
        _isLocationSharing.value = false
    }

    /**
     * Wraps each Station in a StationForMap, keeping their order; an empty list clears the map
     * stations.
     */
    fun initStationsForMap(tripStations: List<Station>) {
        val newStations = mutableListOf<StationForMap>()
        tripStations.forEach { station ->
            newStations.add(StationForMap(station))
        }
        _stations.value = newStations

    }

    override fun onCleared() {
        super.onCleared()
        updateLocationService.stopLocationUpdates()
        stopPeriodicGetShareLocation()
    }

    /**
     * Reset for leaving the screen: unlike closeMyLocationTracking, it also empties the stations
     * and cancels polling. Trip ids, plate and driver position are kept.
     */
    fun returnBackClear() {
        _stations.value = emptyList()
        updateLocationService.stopLocationUpdates()
        _isLocationSharing.value = false
        myUpdateLocation = null
        stopPeriodicGetShareLocation()
    }

    /**
     * Returns whether updates were started; with GPS off, it only shows a toast and returns false.
     */
    fun startMyLocationTracking(): Boolean {
        if (updateLocationService.isGpsEnabled()) {
            updateLocationService.startLocationUpdates()
            return true
        } else {
            sharedViewModel.topToastMsg = "请先打开GPS后重试"
            return false
        }

    }

    /**
     * 表示 乘客的位置 已共享
     */
    fun startShareMyLocation() {
        _isLocationSharing.value = true
    }

    fun stopShareMyLocation() {
        _isLocationSharing.value = false
    }

    private var redisErrorCount = 0

    // 定时任务控制
    private var shareLocationJob: Job? = null

    /**
     * Cancels any earlier job first so that a single loop polls. Each round sends myTripId,
     * divTripId and a position string, which is null when sharing is off or no fix exists yet.
     */
    fun startPeriodicGetShareLocation(intervalMillis: Long = 5000) {
        stopPeriodicGetShareLocation()
        shareLocationJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                try {
                    val latLngStr =
                        if (_isLocationSharing.value) myUpdateLocation?.getLatLngStr() else null

                    val request = DriverLocationRequest(
                        myTripId,
                        latLngStr,
                        divTripId
                    )

                    val response = apiService.getDriverLocation(request)

                    // A non-200 code is turned into an exception so that it goes through the same
                    // error counting as network failures.
                    if (response.code != 200) {
                        throw Exception(response.message)
                    }

                    // 更新司机位置
                    response.data?.let { driverData ->
                        _driverLatLng.value = LatLng(driverData.lat, driverData.lng)
                    } ?: run {
                        // A successful reply without data clears the driver position instead of
                        // keeping the last one.
                        _driverLatLng.value = null
                    }
                    redisErrorCount = 0
                } catch (e: Exception) {
                    // Uses the same threshold as location errors: the 62nd consecutive failure
                    // goes to sharedViewModel. At the default interval, that is at least 310
                    // seconds of waiting.
                    if (redisErrorCount > 60) {
                        sharedViewModel.handleGetLocFromRedisException(e)
                        redisErrorCount = 0
                    } else {
                        redisErrorCount++
                    }
                    // 记录错误但不停止循环
                } finally {
                    // The delay sits in finally so that failed rounds also wait. Once the job is
                    // cancelled, delay throws and the loop ends here.
                    delay(intervalMillis)
                }
            }
        }
        shareLocationJob!!.start()
    }

    fun stopPeriodicGetShareLocation() {
        // Dropping the reference lets a later start create a fresh loop; when no job exists, the
        // call does nothing.
        shareLocationJob?.cancel()
        shareLocationJob = null
    }
}

/*
 * Wraps the Tencent location SDK for one-shot and repeating position fixes, sending each fix to
 * onSuccess and each error to onFailure. The manager and request are created lazily on first use,
 * and both modes share them and the single listener. Repeating updates continue until
 * stopLocationUpdates removes that listener.
 */
package top.welvanex.pinpintongqin._comm

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

class TencentLocationService(
    private val context: Context,
    private val onSuccess: (TencentLocation) -> Unit,
    private val onFailure: (String) -> Unit
) {

    private val tencentLocationManager by lazy {
        createLocationManager()
    }

    /**
     * One request object is reused, so the level and interval set by one call remain for the next.
     */
    private val tencentLocationRequest by lazy {
        createLocationRequest()
    }

    private val tencentLocationListener = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
            // Error code 0 means success; every other code gets the same fixed message, and reason
            // is not passed on.
            when (error) {
                0 -> {
                    location.toLatLng()
                    onSuccess(location)
                }

                else -> onFailure("获取位置失败，请检查GPS与网络是否打开")
            }
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            // 状态更新
        }
    }

    private val myMarkerMoveInterval = 3000L // 单位为ms

    // 单次请求当前位置
    fun getSingleLocation(requestLevel: Int = 3) {
        tencentLocationRequest.requestLevel = requestLevel
        // Results for the single fix are delivered on the main thread's looper.
        tencentLocationManager.requestSingleFreshLocation(
            tencentLocationRequest,
            tencentLocationListener,
            Looper.getMainLooper()
        )
    }

    //检查GPS是否关闭
    @SuppressLint("ServiceCast")
    fun isGpsEnabled(): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only the GPS provider; an enabled network provider does not make this true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    //启动动态标点
    fun startLocationUpdates() {
        tencentLocationRequest.requestLevel = 3
        // Updates come every 3000ms at level 3, whatever level getSingleLocation last set.
        tencentLocationRequest.interval = myMarkerMoveInterval
        tencentLocationManager.requestLocationUpdates(tencentLocationRequest, tencentLocationListener)
    }

    //关闭动态标点
    fun stopLocationUpdates() {
        tencentLocationManager.removeUpdates(tencentLocationListener)
    }

    // 创建定位管理器
    private fun createLocationManager(): TencentLocationManager {
        return TencentLocationManager.getInstance(context).apply {
            // 设置坐标系(使用国测局的标准坐标系)
            setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
            setSystemCacheEnable(true)
        }
    }
}

// 创建定位请求
private fun createLocationRequest(): TencentLocationRequest {
    // Returns a request with SDK defaults; callers set the level and interval before each use.
    return TencentLocationRequest.create()
}

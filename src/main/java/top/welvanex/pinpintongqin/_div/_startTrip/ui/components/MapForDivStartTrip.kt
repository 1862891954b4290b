/*
 * Shows a Tencent MapView inside Compose and draws station markers joined by arc lines, one marker
 * per passenger, and an animated car marker for the user's own position. The map instance is
 * captured into tencentMapState by the mapView effect. Every drawing effect uses that map as a
 * key, so they all run again once it appears and return early before then. Markers, the animator
 * and the car's point list are kept in remembered state, so each effect changes what earlier runs
 * drew. Disposal cancels the animation and removes what was drawn.
 */
package top.welvanex.pinpintongqin._div._startTrip.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng
import com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlay
import com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlayProvider
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.vector.utils.animation.MarkerTranslateAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin.R
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.createCircleTextBitmap
import top.welvanex.pinpintongqin._comm.createStationSignBitmap
import top.welvanex.pinpintongqin._comm.dpToPx
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerInfo
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerLocation

/**
 * isInitialZoom and updIsInitialZoom form a shared flag: the station zoom effect sets it to false
 * after zooming, and the car effect sets it back to true when the car animation is turned off.
 */
@Composable
fun MapForDivStartTrip(
    stationsForMap: List<StationForMap>,
    isInitialZoom: Boolean,
    updIsInitialZoom: (Boolean) -> Unit,
    myUpdateLocation: LatLng?,
    enableCarAnimation: Boolean,
    passengers: List<PassengerInfo>,
    passengerLocList: List<PassengerLocation>
) {
    // 获取 Context
    val context = LocalContext.current

    // 获取生命周期所有者
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // 使用 LifecycleAwareMapViewManager 管理 MapView 的生命周期
    val mapView: MapView = remember {
        // remember keeps this MapView for as long as the composable stays in the composition, so
        // recomposition never asks the manager for a new view.
        LifecycleAwareMapViewManager.getMapView(context, lifecycle)
    }

    // 管理 TencentMap 实例
    val tencentMapState: MutableState<TencentMap?> = remember { mutableStateOf(null) }

    // 车标和动画器状态
    val carMarkerState: MutableState<Marker?> = remember { mutableStateOf(null) }
    // Holds the animator for the current car segment. Each new fix replaces it, and dispose
    // cancels whichever one is current.
    val carAnimatorState: MutableState<MarkerTranslateAnimator?> = remember { mutableStateOf(null) }
    // The size of this list chooses the car phase. 0 means the car marker has not been placed, 1
    // means one fix has been seen, and 2 means at least one segment has already animated.
    val latLngListState: MutableState<List<LatLng>> = remember { mutableStateOf(emptyList()) }

    // 弧线图
    val arcLineOverlayState: MutableState<ArcLineOverlay?> = remember { mutableStateOf(null) }

    // 管理乘车人车标
    val passengerMarkerMap = remember { mutableMapOf<String, Marker>() }

    // 站点标记
    val stationMarkerList = remember { mutableListOf<Marker>() }

    // 上一次的车标动画开关
    val lastCarAnimationState: MutableState<Boolean?> = remember { mutableStateOf(null) }

    // 每一次新的乘车人位置到达时渲染
    val tencentMap = tencentMapState.value
    LaunchedEffect(passengerLocList, tencentMap) {
        if (tencentMapState.value == null) return@LaunchedEffect

        // 处理位置更新
        val passTripIds = mutableSetOf<String>()
        for (passengerLoc in passengerLocList) {
            passTripIds.add(passengerLoc.passTripId)
            val existingMarker = passengerMarkerMap[passengerLoc.passTripId]

            if (existingMarker == null) {
                // 创建新标记
                val passenger = passengers.find { it.passengerTripId == passengerLoc.passTripId }
                // Labels the marker with the last two characters of the phone number, for example
                // "13800001234" gives "34". If the passenger is not found or has no phone, the
                // label is an empty string.
                val lastTwoDigits = passenger?.telephone?.takeLast(2) ?: ""
                // Builds the bitmap on the Default dispatcher. The map is read again after this
                // suspension rather than kept in a local before it.
                val extraBitmap = withContext(Dispatchers.Default) {
                    createCircleTextBitmap(lastTwoDigits)
                }
                val marker = tencentMapState.value!!.addMarker(
                    MarkerOptions(LatLng(passengerLoc.lat, passengerLoc.lng))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(extraBitmap))
                        .flat(true)
                )
                extraBitmap.recycle()
                passengerMarkerMap[passengerLoc.passTripId] = marker
            } else {
                // 更新现有标记位置
                val distance = TencentLocationUtils.distanceBetween(
                    existingMarker.position.latitude,
                    existingMarker.position.longitude,
                    passengerLoc.lat,
                    passengerLoc.lng
                )
                // Skips updates under 10 metres, so a 4 m jitter leaves the marker where it is.
                // Larger moves jump straight to the new position with no animation.
                if (distance >= 10) {  // 移动超过10米才更新
                    val newLatLng = LatLng(passengerLoc.lat, passengerLoc.lng)
                    existingMarker.position = newLatLng
                }
            }
        }

        // 删除不再需要的标记
        val iterator = passengerMarkerMap.iterator()
        // Removal goes through the iterator so entries can be deleted while looping. An empty
        // passengerLocList removes every passenger marker.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!passTripIds.contains(entry.key)) {
                entry.value.remove()
                iterator.remove()
            }
        }
    }

    // 当切换到个人行程状态时,需要重新初始化地图视野
    LaunchedEffect(enableCarAnimation, tencentMap, myUpdateLocation) {
        // The previous flag is read before it is overwritten, so a change from on to off can be
        // told apart from a later run that is still off.
        val wasCarAnimationEnabled = lastCarAnimationState.value
        lastCarAnimationState.value = enableCarAnimation
        if (!enableCarAnimation) {
            // 当从组队行程切换到个人行程时,需要重新初始化地图视野
            if (wasCarAnimationEnabled != false) updIsInitialZoom(true)

            // 清空地图和车标
            latLngListState.value = emptyList()
            // Emptying the list and dropping the marker makes the next enabled run take the else
            // branch and place a fresh car marker.
            carMarkerState.value?.remove()
            carMarkerState.value = null
        } else if (tencentMapState.value != null && myUpdateLocation != null) {
            // 更新latLngListState
            val currentList = mutableListOf<LatLng>()

            // 根据当前点的数量决定动画策略
            when (latLngListState.value.size) {
                // Second fix: the first segment runs from the marker's current position to the new
                // fix over 3000 ms, with no camera following. After this the list holds two
                // points, so every later fix takes the branch for size 2.
                1 -> {
                    // 从第一次到第二次定位:具备转向能力的车标
                    currentList.add(carMarkerState.value!!.position)
                    currentList.add(myUpdateLocation)
                    latLngListState.value = currentList.toList()
                    carAnimatorState.value = MarkerTranslateAnimator(
                        carMarkerState.value,
                        3000,
                        latLngListState.value.toTypedArray(),
                        true,
                    )
                    carAnimatorState.value!!.startAnimation()
                }
                2 -> {
                    // 后续定位:结束上一段动画,车标移动时相机跟随
                    carAnimatorState.value!!.endAnimation()
                    currentList.add(carMarkerState.value!!.position)
                    currentList.add(myUpdateLocation)
                    latLngListState.value = currentList.toList()

                    carAnimatorState.value = MarkerTranslateAnimator(
                        carMarkerState.value,
                        3000,
                        latLngListState.value.toTypedArray(),
                        true,
                        object : MarkerTranslateAnimator.MarkerTranslateStatusListener {
                            override fun onInterpolatePoint(
                                latLng: LatLng,
                                i: Int,
                                state4TranslateAnimator: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus
                            ) {
                                // Called for each interpolated point. It recentres the camera only
                                // when the car leaves the inner box of the map view.
                                val map = tencentMapState.value ?: return
                                // 将地理坐标转换为屏幕像素坐标
                                val screenPosition: Point = map.projection.toScreenLocation(latLng)
                                val mapWidth = mapView.width
                                val mapHeight = mapView.height
                                // 检查目标地理坐标是否在可视区域中（边缘 250px）
                                val isInVisibleWindow = screenPosition.x > edgePadding && screenPosition.x < mapWidth - edgePadding && screenPosition.y > edgePadding && screenPosition.y < mapHeight - edgePadding;

                                // Pans to the interpolated point over 300 ms without changing
                                // zoom. The callbacks are empty, so a pan cut short by the next
                                // one is ignored.
                                if (!isInVisibleWindow) {
                                    // 目标地理坐标不在可视区域中，移动相机
                                    map.animateCamera(
                                        CameraUpdateFactory.newLatLng(latLng),
                                        300,
                                        object : TencentMap.CancelableCallback {
                                            override fun onFinish() {}
                                            override fun onCancel() {}
                                        }
                                    )
                                }
                            }

                            // Rotation updates are not used.
                            override fun onInterpolateRotation(
                                i: Float,
                                state4RotateAnimator: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus
                            ) {

                            }
                        }
                    )

                    carAnimatorState.value!!.startAnimation()

                }
                else -> {
                    // 首次定位:放置车标并移动相机
                    currentList.add(myUpdateLocation)
                    latLngListState.value = currentList.toList()
                    val bitmap = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.car_icon
                    )

                    // 创建缩放后的Bitmap
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true) // 缩放尺寸

                    carMarkerState.value = tencentMapState.value?.addMarker(
                        MarkerOptions(myUpdateLocation).anchor(0.5f, 0.5f)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(scaledBitmap)
                            ).flat(true).clockwise(false)
                    )
                    // Centres the camera on the first fix and keeps the current zoom.
                    tencentMapState.value?.animateCamera(CameraUpdateFactory.newLatLng(myUpdateLocation));
                }
            }
        }
    }

    // stationsForMap 变更时:当执行初次缩放到站点区域
    LaunchedEffect(isInitialZoom, tencentMap, stationsForMap) {
        // Runs only while the flag is true. Because updIsInitialZoom(false) follows the zoom,
        // later station changes do not move the camera until the car effect sets the flag again.
        if (isInitialZoom && stationsForMap.isNotEmpty() && tencentMapState.value != null) {
            // 构建所有站点的边界范围
            val boundsBuilder = LatLngBounds.Builder()
            stationsForMap.forEach { station ->
                boundsBuilder.include(station.position)
            }
            val bounds = boundsBuilder.build()

            val tencentMap = tencentMapState.value!!
            // Fits every station inside the view, with 250 px of padding on each side.
            tencentMap.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(bounds, 250, 250, 250, 250)
            )
            updIsInitialZoom(false)
        }
    }

    // 每一次 stationsForMap 变更:需要重新绘制站点/弧线
    LaunchedEffect(stationsForMap, tencentMap) {
        // An empty station list returns before the clearing step, so markers and arcs from the
        // previous list stay on the map.
        if (tencentMapState.value == null || stationsForMap.isEmpty()) return@LaunchedEffect

        // 移除旧的站点标记和弧线
        stationMarkerList.forEach { it.remove() }
        stationMarkerList.clear()
        arcLineOverlayState.value?.remove()
        arcLineOverlayState.value = null


        // 批量准备标记数据
        val latLngList = mutableListOf<LatLng>()

        // Produces one bitmap per station, in the same order as stationsForMap, so index matches
        // the station in the loop below.
        val stationBitmap = withContext(Dispatchers.Default) {
            stationsForMap.map { station ->
                createStationSignBitmap(
                    timeText = station.time,
                    cornerRadiusPx = 6f.dpToPx(context),
                    pColor = android.graphics.Color.BLUE
                )
            }
        }

        // 更新 UI
        stationsForMap.forEachIndexed { index, station ->
            latLngList.add(station.position)
            // The anchor at (0.5, 1) puts the bottom centre of the sign on the station's
            // coordinate.
            tencentMapState.value?.addMarker(
                MarkerOptions(station.position)
                    .title(station.name)
                    .anchor(0.5f, 1f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(stationBitmap[index])
                    )
            )?.let { stationMarkerList.add(it) }
        }

        // 6. 回收位图
        stationBitmap.forEach {
            it.recycle()
        }

        // 加长距离渐变色
        val fromToLatLngs = mutableListOf<FromToLatLng>()
        // Joins each station to the next one in list order: stations A, B, C give A→B and B→C. A
        // single station gives no arcs.
        for (index in 0..latLngList.size - 1) {
            if (index <= 0) continue
            fromToLatLngs.add(FromToLatLng(latLngList[index - 1], latLngList[index]))
        }
        val colos = ToolKit.arcLineColors;
        val arcLineOverlayProvider = ArcLineOverlayProvider()
            .data(fromToLatLngs.toMutableList())
            .opacity(1f)
            .width(15f)
            .gradient(colos)
            .enable3D(true)
            .setAnimateDuration(4000)
            .setHighlightDuration(1000)
            .animateColor(ToolKit.arcLineAnimateColor);
        // When the map is null, the null passes through the nullable cast and no overlay is
        // stored.
        arcLineOverlayState.value =
            tencentMapState.value?.addVectorOverlay(arcLineOverlayProvider) as ArcLineOverlay?
    }

    // mapView 变更时:初始化地图和交互设置
    LaunchedEffect(mapView) {
        // If mapView.map is null, tencentMapState stays null and every drawing effect keeps
        // returning early.
        mapView.map?.let { map ->
            // 保存 TencentMap 实例
            tencentMapState.value = map

            // 配置 UI 和交互设置
            map.uiSettings.apply {
                // Rotation and tilt are turned off, so markers are always seen from above in the
                // same orientation.
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomGesturesEnabled = true
                setLogoScale(0.7f)
                setLogoPosition(
                    3,
                    intArrayOf(28, 260)
                )
            }

        }
    }


    // 创建并记住 MapView 工厂:先从原父容器中移除 MapView
    val initializer: (Context) -> MapView = remember(mapView) {
        {
            // A View can have only one parent, and AndroidView adds this view to its own
            // container. The remembered MapView is therefore detached from any earlier parent
            // first.
            if (mapView.parent != null) {
                (mapView.parent as? ViewGroup)?.removeView(mapView)
            }
            mapView
        }
    }

    // 使用 AndroidView 显示 MapView
    AndroidView(
        factory = initializer,
        modifier = Modifier.fillMaxSize(),
    )


    // Keyed on Unit, so this setup runs once and dispose runs only when the composable leaves the
    // composition.
    DisposableEffect(Unit) {
        object : DisposableEffectResult {
            override fun dispose() {
                // 取消动画
                carAnimatorState.value?.cancelAnimation()
                carAnimatorState.value = null

                // 清理车标
                carMarkerState.value?.remove()
                carMarkerState.value = null

                // Clears all overlays on the map as a whole, then removes each tracked passenger
                // marker and the arc overlay, emptying the map and nulling the states.
                tencentMapState.value?.clearAllOverlays();

                passengerMarkerMap.forEach {
                    it.value.remove()
                }
                passengerMarkerMap.clear()

                // 清理弧线图
                arcLineOverlayState.value?.let { overlay ->
                    overlay.remove()
                    arcLineOverlayState.value = null
                }
            }
        }
    }
}

/**
 * Margin in pixels for the camera-follow check. Its value equals the padding used for the initial
 * station zoom.
 */
private const val edgePadding = 250;

/*
 * Hosts a Tencent map for split-trip search. While a search runs it draws a pulsing green scan
 * circle. It marks the selected trip's start and end stations and joins them with an animated arc.
 * It blinks a marker at the user's location and reports each camera stop to the caller. Every
 * drawing effect reads tencentMapState, which is filled once the map is taken from mapView. The
 * trip and bubble effects are also keyed on it, so they run again when the map arrives. Marker and
 * overlay handles are kept in state so the next trip, or disposal, can remove them.
 */
package top.welvanex.pinpintongqin._pass._divTrip.ui.components

import android.graphics.Color
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng
import com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlay
import com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlayProvider
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.createCircleBitmap
import top.welvanex.pinpintongqin._comm.createStationSignBitmap
import top.welvanex.pinpintongqin._comm.dpToPx
import top.welvanex.pinpintongqin._comm.parseToLatLng
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip
import kotlin.math.pow

/**
 * If preCenterPosition and preZoom are both given, the camera opens there. If preCenterPosition is
 * null, it opens on the stored preLocation at zoom 13. The show flags and myLocation act as
 * one-shot requests, each answered by calling its upd callback.
 */
@Composable
fun MapForDivTripSearch(
    preZoom: Float?,
    preCenterPosition: LatLng?,
    myLocation: LatLng?,
    udpMyLocation: () -> Unit,
    isSearching: Boolean,
    divTripSelected: PassDivTrip? = null,
    showDivTripStart: Boolean,
    updShowDivTripStart: () -> Unit,
    showDivTripEnd: Boolean,
    updShowDivTripEnd: () -> Unit,
    onCameraChangeFinished: (cameraPosition: CameraPosition, visibleRegion: List<LatLng>?) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // The flow is collected with a null initial value, so the first composition parses a null
    // location until the store emits.
    val preLocation = AppDataStore.getPreLocationFlow(context).collectAsState(null).value
    // Keyed on preLocation, so the default center is rebuilt when the stored value arrives.
    val defaultCenter = remember(preLocation) { mutableStateOf(preLocation.parseToLatLng()) }
    // Remembered, so the same map view instance is kept across recompositions of this composable.
    val mapView = remember { LifecycleAwareMapViewManager.getMapView(context, lifecycle) }

    val tencentMapState = remember { mutableStateOf<TencentMap?>(null) }
    val startStationMarkerState = remember { mutableStateOf<Marker?>(null) }
    val endStationMarkerState = remember { mutableStateOf<Marker?>(null) }
    val arcLineOverlayState = remember { mutableStateOf<ArcLineOverlay?>(null) }
    // Starting radius of the scan circle, in the same units passed to CircleOptions.radius.
    val initRadius = 50f
    // Base maximum radius at zoom 15, scaled by calculateAdjustedRadius for the actual zoom.
    val targetRadius = 1000f
    val scanRadius = remember { Animatable(initRadius) } // 当前扩散半径
    // Starts at 1 so the alpha division below has a non-zero divisor before any search has run.
    val adjustedTargetRadiusPx = remember { mutableFloatStateOf(1f) } // 缩放调整后的最大半径
    // ========== 定义绘制覆盖物1：持续扩展的扫描圆 ==========
    val scanCircle = remember { mutableStateOf<Circle?>(null) }

    // 扫圈闪烁动画相关
    val flashMarkerState = remember { mutableStateOf<Marker?>(null) }
    val coroutineScope = rememberCoroutineScope()

    // 第一次进入地图，默认移动到用户常用地
    LaunchedEffect(tencentMapState.value) {
        // Only when no earlier position was passed in; otherwise the mapView effect moves the
        // camera.
        if (tencentMapState.value != null && preCenterPosition == null) {
            tencentMapState.value?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    defaultCenter.value,
                    13f
                )
            )
        }
    }

    // 查询中，启动扫描动画
    LaunchedEffect(isSearching) {
        // This effect is keyed only on isSearching. If the map is not ready yet, a search that
        // starts now draws no circle until the flag changes again.
        val map = tencentMapState.value ?: return@LaunchedEffect
        // 清空原有画图
        if (!isSearching) {
            scanCircle.value?.remove()
            scanCircle.value = null
            return@LaunchedEffect
        }

        // Read once at search start, so zooming during the scan does not rescale the circle.
        val currentZoom = map.cameraPosition.zoom

        // 计算缩放调整系数（地图缩放1级，半径减半），并算出目标半径
        val adjustedTargetRadius = calculateAdjustedRadius(targetRadius, currentZoom)
        adjustedTargetRadiusPx.floatValue = adjustedTargetRadius

        // 2. 创建扫描圆并添加到地图
        scanCircle.value = map.addCircle(
            CircleOptions()
                .center(map.cameraPosition.target)
                .radius(initRadius.toDouble())
                .strokeWidth(3f)
                .strokeColor(0xAA00FF00.toInt()) // 初始半透明绿色
                .fillColor(0x1000FF00) // 填充透明绿色
        )
        // 3. 循环扩展动画：初始半径→目标半径→初始半径（循环）
        scanRadius.snapTo(initRadius)
        // An infinite animation, so this call never returns normally. It suspends until
        // isSearching changes or the composition leaves, which cancels the effect. The next run
        // with false then removes the circle. With Restart, each 2500 ms cycle jumps back to
        // initRadius.
        scanRadius.animateTo(
            targetValue = adjustedTargetRadius,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 2500, // 单次扩展时长（可调整速度）
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            )
        )
    }

    // Keyed on the animated value, so it runs again on every animation frame and pushes the new
    // radius and colors to the circle.
    LaunchedEffect(scanRadius.value) {
        scanCircle.value?.setRadius(scanRadius.value.toDouble())
        // 透明度随半径增大从1.0降低到0.3（视觉更自然）
        val currentRadius = scanRadius.value
        // Example: target 4000 and radius 2050 give progress 1 - 0.5125 = 0.4875. Alpha is then
        // (0.4875 × 0.7 + 0.3) × 255 ≈ 163, and the fill gets 163 / 4 = 40. At the full target,
        // progress is 0 and alpha is 76.
        val progress = 1 - currentRadius / adjustedTargetRadiusPx.floatValue
        val alpha = ((progress * 0.7 + 0.3) * 255).toInt() // 0.3~1.0（ALPHA最大透明度即FF）
        // Shifting left by 24 puts alpha in the top byte of the ARGB int; OR-ing 0x00FF00 sets
        // pure green.
        scanCircle.value?.setStrokeColor((alpha shl 24) or 0x00FF00) // 绿色描边
        scanCircle.value?.setFillColor(((alpha / 4) shl 24) or 0x00FF00) // 淡绿色填充
    }

    // 返回当前位置
    LaunchedEffect(myLocation) {
        // A non-null location is a request to fly there. udpMyLocation runs right after the camera
        // animation starts, not after it ends.
        if (myLocation != null) {
            // 视角转移，完成后在myLocation点上绘制Marker
            tencentMapState.value?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    myLocation,
                    13f
                ), object: TencentMap.CancelableCallback {
                    override fun onCancel() {
                        // A cancelled move only drops any earlier flash marker; no new one is
                        // drawn.
                        flashMarkerState.value?.remove()
                    }

                    override fun onFinish() {
                        // Removes the previous flash marker so that repeated requests leave only
                        // one marker on the map.
                        flashMarkerState.value?.remove()
                        val marker = tencentMapState.value?.addMarker(
                            MarkerOptions(myLocation).anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(createCircleBitmap())).flat(true)
                        )
                        flashMarkerState.value = marker
                        // Launched in the composition's scope, so the blinking stops if the screen
                        // leaves. Steps 0 to 5 show on even steps, hide on odd ones and wait 500
                        // ms each, for about 3 s in all.
                        coroutineScope.launch {
                            repeat(6) {
                                // 闪烁 3 次（3次显示 + 3次隐藏）
                                marker?.isVisible = (it % 2 == 0)
                                delay(500)
                            }
                            marker?.remove() // 动画结束，自动移除 Marker
                        }
                    }
                }
            )
            udpMyLocation()
        }
    }

    // 切换到新旅程
    LaunchedEffect(divTripSelected, tencentMapState.value) {
        // Runs whenever the trip or the map changes, including a change to null, so the previous
        // trip's arc and markers are cleared first.
        if (tencentMapState.value != null) {
            arcLineOverlayState.value?.remove()
            arcLineOverlayState.value = null
            startStationMarkerState.value?.remove()
            startStationMarkerState.value = null
            endStationMarkerState.value?.remove()
            endStationMarkerState.value = null
        }
        if (divTripSelected == null || tencentMapState.value == null) return@LaunchedEffect
        val divTrip = divTripSelected
        val startLatLng = LatLng(divTrip.startStationLat, divTrip.startStationLng)
        val endLatLng = LatLng(divTrip.endStationLat, divTrip.endStationLng)
        // The bitmap is drawn on Dispatchers.Default. The marker is then added back on the
        // effect's own context.
        val startBitmap = withContext(Dispatchers.Default) {
            createStationSignBitmap(
                timeText = divTrip.startStationTime.ifEmpty { "--:--" },
                cornerRadiusPx = 6f.dpToPx(context),
                pColor = Color.BLUE
            )
        }
        // Anchor (0.5, 1) puts the bottom center of the sign on the station point.
        startStationMarkerState.value = tencentMapState.value!!.addMarker(
            MarkerOptions(startLatLng)
                .title(divTripSelected.startStationName)
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)))
        // 自动弹出infoWindow
        startStationMarkerState.value!!.showInfoWindow()

        // Recycled right after the descriptor is built from it; the marker keeps only that
        // descriptor.
        startBitmap.recycle()

        val endBitmap = withContext(Dispatchers.Default) {
            createStationSignBitmap(
                timeText = divTrip.endStationTime.ifEmpty { "--:--" },
                cornerRadiusPx = 6f.dpToPx(context),
                pColor = Color.BLUE
            )
        }
        endStationMarkerState.value = tencentMapState.value!!.addMarker(
            MarkerOptions(endLatLng)
                .title(divTripSelected.endStationName)
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)))

        endBitmap.recycle()

        // Holds the single start-to-end pair that the arc overlay animates.
        val data: MutableList<FromToLatLng> = arrayListOf(FromToLatLng(startLatLng, endLatLng))
        data.forEach { it.setArc(20.0) }


        val provider = ArcLineOverlayProvider()
            .data(data)
            .opacity(1f)
            .width(15f)
            .gradient(ToolKit.arcLineColors)
            .enable3D(true)
            .setAnimateDuration(4000)
            .setHighlightDuration(1000)
            .animateColor(ToolKit.arcLineAnimateColor) //设置飞行聚光 + 尾迹飞行效果
        // The cast relies on addVectorOverlay returning an ArcLineOverlay for an
        // ArcLineOverlayProvider.
        arcLineOverlayState.value = tencentMapState.value!!.addVectorOverlay(provider) as ArcLineOverlay

        // 视角转移
        val bounds = LatLngBounds.Builder().apply {
            include(startLatLng)
            include(endLatLng)
        }
        delay(200)
        // Fits both stations in view with 200 px of padding on each side.
        tencentMapState.value!!.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), 200, 200, 200, 200))
    }

    // 始发站气泡显示
    LaunchedEffect(showDivTripStart, tencentMapState.value) {
        // Zooms to the start marker at level 15 and opens its info window once the move finishes.
        if (showDivTripStart && tencentMapState.value != null) {
            tencentMapState.value?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    startStationMarkerState.value?.position, 15f
                ),
                object: TencentMap.CancelableCallback {
                    override fun onCancel() {
                    }

                    override fun onFinish() {
                        // 显示气泡
                        startStationMarkerState.value?.showInfoWindow()
                    }
                }
            )
        }
        // Called on every run, including the first run and runs with the flag false.
        updShowDivTripStart()
    }

    // 终点站气泡显示
    LaunchedEffect(showDivTripEnd, tencentMapState.value) {
        // Same flow as the start bubble, using the end marker.
        if (showDivTripEnd && tencentMapState.value != null) {
            tencentMapState.value?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    endStationMarkerState.value?.position, 15f
                ),
                object: TencentMap.CancelableCallback {
                    override fun onCancel() {
                    }

                    override fun onFinish() {
                        // 显示气泡
                        endStationMarkerState.value?.showInfoWindow()
                    }
                }
            )
        }
        // As with the start flag, this is called on every run of this effect.
        updShowDivTripEnd()
    }

    LaunchedEffect(mapView) {
        // If getMap returns null, tencentMapState stays null and no effect above draws anything.
        mapView.getMap()?.let { map ->
            // 将 TencentMap 实例保存到状态中，以便在其他地方手动添加 marker
            tencentMapState.value = map
            val settings: UiSettings = map.uiSettings
            // 禁用旋转
            settings.isRotateGesturesEnabled = false
            // 禁止地图倾斜
            settings.isTiltGesturesEnabled = false
            settings.isZoomGesturesEnabled = true
            // 设置logo比例
            settings.setLogoScale(0.7f)
            // 设置logo位置
            settings.setLogoPosition(3, intArrayOf(28, 260))
            // 相机停止移动，返回左上，右下两个点
            map.setOnCameraChangeListener(
                object : TencentMap.OnCameraChangeListener {
                override fun onCameraChange(position: CameraPosition?) {
                    // 相机移动
                }

                // Reports the northwest and southeast corners of the visible bounds, or null when
                // the projection or its region is missing.
                override fun onCameraChangeFinished(position: CameraPosition) {
                    // 相机停止移动
                    onCameraChangeFinished(
                        position,
                        tencentMapState.value?.projection?.visibleRegion?.latLngBounds?.let {
                            listOf(it.northWest, it.southEast)
                        }
                    )
                }
            })
            // 如果传入了，第一次进入的中点和缩放，地图立即更新
            if (preCenterPosition != null && preZoom != null) {
                // The map instance was just stored, so the non-null assertion holds here.
                tencentMapState.value!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(preCenterPosition, preZoom)
                )
            }
        }
    }

    // The factory returns the remembered mapView, so the same view is attached again rather than
    // recreated.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { mapView }
    )

    // Keyed on Unit, so it is disposed only when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // 在组合被销毁时（即用户离开此页面），清除地图覆盖物
            tencentMapState.value?.clearAllOverlays()
            if (startStationMarkerState.value != null) {
                startStationMarkerState.value?.remove()
                startStationMarkerState.value = null
            }
            if (endStationMarkerState.value != null) {
                endStationMarkerState.value?.remove()
                endStationMarkerState.value = null
            }
            if (arcLineOverlayState.value != null) {
                arcLineOverlayState.value?.remove()
                arcLineOverlayState.value = null
            }
        }
    }
}

/**
 * 根据地图缩放级别，调整目标半径（缩放1级，半径减半）
 * 地图缩放级别default：15→半径返回
 * @param baseRadius 基础目标半径（米）
 * @param currentZoom 当前地图缩放级别
 * @return 调整后的目标半径（像素）
 */
private fun calculateAdjustedRadius(
    baseRadius: Float, currentZoom: Float,
): Float {
    // 缩放每增加1级，半径变为上一级的一半 → 系数 = 2^(currentZoom - 15)
    // 比如：缩放15 → 系数1；缩放16 → 系数0.5（半径减半）；缩放14 → 系数2（半径翻倍）
    val zoomFactor = 2.0f.pow((currentZoom - 15.0f))
    // Fractional zooms work too: zoom 14.5 gives factor 2^-0.5 ≈ 0.7071, so 1000 becomes about
    // 1414.
    return baseRadius / zoomFactor
}

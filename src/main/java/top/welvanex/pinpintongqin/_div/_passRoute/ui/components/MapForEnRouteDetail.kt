/*
 * Shows one selected en-route trip on a Tencent map inside Compose. It places start and end
 * station markers with time-label bitmaps, draws an animated gradient arc between them, and fits
 * the camera to both points. The map instance is assigned by the initialization effect, and every
 * drawing effect is keyed on it and returns early while it is null. Marker and arc references live
 * in remembered state, so each redraw removes the previous ones and disposal removes whatever is
 * left. The showStart and showEnd effects zoom to a point and then always invoke their callbacks.
 */
package top.welvanex.pinpintongqin._div._passRoute.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng
import com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlay
import com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlayProvider
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.createStationSignBitmap
import top.welvanex.pinpintongqin._comm.dpToPx
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute

/**
 * 在途详情页的地图组件
 *
 * 功能：
 * 1. 显示起点和终点静态图标
 * 2. 绘制起点到终点的贝塞尔曲线轨迹
 * 3. 管理各种地图覆盖物的生命周期
 */
@Composable
fun MapForEnRouteDetail(
    enRouteSelected: EnPassRoute? = null,
    showStart: LatLng? = null,
    updShowStart: () -> Unit = {},
    showEnd: LatLng? = null,
    updShowEnd: () -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // 获取地图视图和地图实例
    val mapView = remember { LifecycleAwareMapViewManager.getMapView(context, lifecycle) }
    // Null until the initialization effect assigns it; because it is Compose state, that
    // assignment restarts every LaunchedEffect keyed on it.
    var tencentMap by remember { mutableStateOf<TencentMap?>(null) }

    // 地图覆盖物引用
    val startStationMarker = remember { mutableStateOf<Marker?>(null) }
    val endStationMarker = remember { mutableStateOf<Marker?>(null) }
    val arcLineOverlayForSelected = remember { mutableStateOf<ArcLineOverlay?>(null) }
    val currentPolyline = remember { mutableStateOf<Polyline?>(null) }

    // 绘制选中线路
    LaunchedEffect(enRouteSelected, tencentMap) {
        // Returns without drawing while either the route or the map is missing; the effect reruns
        // when either key changes.
        if (enRouteSelected == null || tencentMap == null) return@LaunchedEffect
        // Removes the previous arc and both markers first, so switching routes never leaves the
        // old route's overlays on the map.
        arcLineOverlayForSelected.value?.let {
            it.remove()
            arcLineOverlayForSelected.value = null
        }
        startStationMarker.value?.remove()
        startStationMarker.value = null
        endStationMarker.value?.remove()
        endStationMarker.value = null
        val selectedRoute = enRouteSelected
        val startPoint = LatLng(selectedRoute.startLat, selectedRoute.startLng)
        val endPoint = LatLng(selectedRoute.endLat, selectedRoute.endLng)

        // 添加起点静态图标
        val startTime = if (selectedRoute.startTime.isEmpty()) "--:--" else selectedRoute.startTime
        // The label bitmap is rendered on Dispatchers.Default, and the marker is then added back
        // on the effect's own context; an empty time is shown as "--:--".
        val startBitmap = withContext(Dispatchers.Default) {
            createStationSignBitmap(startTime, cornerRadiusPx = 6f.dpToPx(context), pColor = Color.Blue.toArgb())
        }
        startStationMarker.value = tencentMap!!.addMarker(
            MarkerOptions(startPoint).title(selectedRoute.startName).anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap))
        )
        // Only the start marker opens its info window here; the end marker's window opens only
        // after the camera finishes a jump to showEnd.
        startStationMarker.value!!.showInfoWindow()
        startBitmap.recycle()

        // 添加终点静态图标
        val endTime = if (selectedRoute.endTime.isEmpty()) "--:--" else selectedRoute.endTime
        val endBitmap = withContext(Dispatchers.Default) {
            createStationSignBitmap(endTime, cornerRadiusPx = 6f.dpToPx(context), pColor = Color.Blue.toArgb())
        }
        endStationMarker.value = tencentMap!!.addMarker(
            MarkerOptions(endPoint).title(selectedRoute.endName).anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap))
        )
        endBitmap.recycle()

        // 创建 FromToLatLng 并设置弧线偏移
        val fromToLatLng = FromToLatLng(startPoint, endPoint).apply {
            setArc(20.0)
        }

        // 创建 ArcLineOverlayProvider 并绘制贝塞尔曲线
        val provider = ArcLineOverlayProvider()
            .data(mutableListOf(fromToLatLng))
            .opacity(1F)
            .width(15F)
            .gradient(ToolKit.arcLineColors)
            .enable3D(true)
            .setAnimateDuration(4000)
            .setHighlightDuration(1000)
            .animateColor(ToolKit.arcLineAnimateColor)

        // The reference is kept so the next route change or disposal can remove this arc; the cast
        // throws if the returned overlay is not an ArcLineOverlay.
        arcLineOverlayForSelected.value = tencentMap!!.addVectorOverlay(provider) as ArcLineOverlay

        // 调整地图显示范围以适应起点和终点
        val bounds = LatLngBounds.Builder()
            .include(startPoint)
            .include(endPoint)
            .build()
        // This is a suspension point, so if enRouteSelected changes within these 200 ms, this run
        // is cancelled before the camera moves.
        delay(200)
        // Fits both points into view with 200 px of padding on each side.
        tencentMap!!.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 200, 200, 200, 200))
    }

    // 跳转到起点位置
    LaunchedEffect(showStart, tencentMap) {
        // Zooms to level 15 on the requested point; when the animation finishes, the start
        // marker's info window opens if the marker exists, and a cancelled animation does nothing.
        if (showStart != null && tencentMap != null) {
            tencentMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(showStart, 15f),
                object : TencentMap.CancelableCallback {
                    override fun onFinish() {
                        startStationMarker.value?.showInfoWindow()
                    }
                    override fun onCancel() {}
                }
            )
        }
        // Runs on every launch of this effect, including when showStart is null or the map is
        // still null.
        updShowStart()
    }

    // 跳转到终点位置
    LaunchedEffect(showEnd, tencentMap) {
        if (showEnd != null && tencentMap != null) {
            tencentMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(showEnd, 15f),
                object : TencentMap.CancelableCallback {
                    override fun onFinish() {
                        endStationMarker.value?.showInfoWindow()
                    }
                    override fun onCancel() {}
                }
            )
        }
        // As with the start jump, this is invoked whether or not a camera move was started.
        updShowEnd()
    }

    // 地图初始化
    LaunchedEffect(mapView) {
        // If the view has no map yet, tencentMap stays null and no drawing effect proceeds; the
        // key is a remembered view, so this runs once per composition entry.
        mapView.map?.let { map ->
            tencentMap = map
            // 禁用旋转和倾斜手势，设置 logo 缩放与位置
            val uiSettings = map.uiSettings
            uiSettings.setRotateGesturesEnabled(false)
            uiSettings.setTiltGesturesEnabled(false)
            uiSettings.setZoomGesturesEnabled(true)
            uiSettings.setLogoScale(0.7f)
            uiSettings.setLogoPosition(3, intArrayOf(28, 260))
        }
    }

    // 地图视图
    AndroidView(
        factory = { mapView },
        modifier = Modifier.fillMaxSize()
    )

    // 清理资源
    DisposableEffect(Unit) {
        onDispose {
            // Keyed on Unit, so this runs only when the composable leaves composition; it clears
            // all map overlays and then removes the tracked references and sets them to null.
            tencentMap?.clearAllOverlays()

            startStationMarker.value?.remove()
            startStationMarker.value = null

            endStationMarker.value?.remove()
            endStationMarker.value = null

            arcLineOverlayForSelected.value?.remove()
            arcLineOverlayForSelected.value = null
        }
    }
}

/*
 * Shows one selected segment of a multi-segment trip on a Tencent map inside Compose, with start
 * and end markers carrying time-sign icons, a gradient arc line between them, and a camera fitted
 * to both stations. The map view comes from a lifecycle-aware manager and is remembered. An effect
 * keyed on that view copies its TencentMap into state, and that state change relaunches the
 * drawing effect and the two focus effects. The focus effects read the markers that the drawing
 * effect stored, pan to one of them, and then call the parent's callback to reset the request
 * flag. When the composable leaves, overlays and markers are removed.
 */
package top.welvanex.pinpintongqin._pass._Invited

import android.graphics.Color

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.createStationSignBitmap
import top.welvanex.pinpintongqin._comm.dpToPx
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip

@Composable
fun MapForDivTripInvite(
    divTripSelected: PassDivTrip? = null, // 多段班次的某一段
    isShowStart: Boolean, // 显示起始站点
    updShowDivTripStart: () -> Unit,
    isShowEnd: Boolean, // 显示终点站点
    updShowDivTripEnd: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycler = lifecycleOwner.lifecycle
    val context = LocalContext.current
    // 应用状态重复进入不会多次创建View
    val mapView =
        remember { LifecycleAwareMapViewManager.getMapView(context, lifecycler) }

    // 获取腾讯地图设置对象
    var tencentMap: TencentMap? by remember { mutableStateOf(null) }

    var startStationMarker: Marker? by remember { mutableStateOf(null) }
    var endStationMarker: Marker? by remember { mutableStateOf(null) }
    var arcLineOverlayForSelected: ArcLineOverlay? by remember { mutableStateOf(null) }

    // The old arc and markers are cleared before the null check, so switching the selection to
    // null still erases the previous drawing. Clearing only happens once the map exists, because
    // markers are only ever added through it.
    LaunchedEffect(divTripSelected, tencentMap) {
        if (tencentMap != null) {
            // 移除选择的站点Marker
            arcLineOverlayForSelected?.remove()
            arcLineOverlayForSelected = null

            startStationMarker?.remove()
            startStationMarker = null
            endStationMarker?.remove()
            endStationMarker = null
        }

        if (divTripSelected == null || tencentMap == null) return@LaunchedEffect

        val startPoint = LatLng(divTripSelected.startStationLat, divTripSelected.startStationLng)
        val endPoint = LatLng(divTripSelected.endStationLat, divTripSelected.endStationLng)

        // Bitmap drawing runs on the default dispatcher. An empty time string is shown as "--:--",
        // and each bitmap is recycled only after addMarker has been called with it.
        var bmd = withContext(Dispatchers.Default) {
            createStationSignBitmap(
                if (divTripSelected.startStationTime.isEmpty()) "--:--"
                else divTripSelected.startStationTime,
                cornerRadiusPx = 6.0f.dpToPx(context),
                pColor = Color.BLUE
            )
        }
        startStationMarker = tencentMap!!.addMarker(
            MarkerOptions(startPoint)
                .title(divTripSelected.startStationName)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(bmd))
        )
        // Only the start marker opens its info window here, so by default only the start station's
        // title is visible.
        startStationMarker!!.showInfoWindow()
        bmd.recycle()

        bmd = withContext(Dispatchers.Default) {
            createStationSignBitmap(
                if (divTripSelected.endStationTime.isEmpty()) "--:--"
                else divTripSelected.endStationTime,
                cornerRadiusPx = 6.0f.dpToPx(context),
                pColor = Color.BLUE
            )
        }
        endStationMarker = tencentMap!!.addMarker(
            MarkerOptions(endPoint)
                .title(divTripSelected.endStationName)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(bmd))
        )
        bmd.recycle()

        val arcLine = FromToLatLng(
            startPoint,
            endPoint
        ).apply {
            setArc(20.0)
        }

        // The result is cast to ArcLineOverlay and stored so that the next selection change or the
        // disposal can remove it.
        arcLineOverlayForSelected = tencentMap!!.addVectorOverlay(
            ArcLineOverlayProvider()
                .data(listOf(arcLine).toMutableList())
                .opacity(1f)
                .width(15f)
                .gradient(ToolKit.arcLineColors)
                .enable3D(true)
                .setAnimateDuration(4000)
                .setHighlightDuration(1000)
                .animateColor(ToolKit.arcLineAnimateColor)
        ) as ArcLineOverlay

        // 获取2个marker经纬度边界对象
        val boundsBuilder = LatLngBounds.Builder()
        // The bounds hold just the two stations. The camera update that follows adds 200 px of
        // padding on every side, so both signs stay inside the view.
        boundsBuilder.include(startPoint)
        boundsBuilder.include(endPoint)

        // 延迟后调整地图显示范围
        delay(200L)
        // 地图通过2个站点经纬度得到视野调整后的显示范围
        tencentMap!!.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 200, 200, 200, 200)
        )
    }

    // Fires on first composition and whenever the flag or the map changes. When the flag is set,
    // it ends by calling updShowDivTripStart.
    LaunchedEffect(isShowStart, tencentMap) {
        if (!isShowStart) return@LaunchedEffect
        // 显示起始站点
        val startPosition = startStationMarker?.position
        // If the drawing effect has not placed the marker yet, nothing animates, but the flag is
        // still reset below. The zoom level is fixed at 15.
        if (startPosition != null) tencentMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(startPosition, 15f),
            object : TencentMap.CancelableCallback {
                override fun onFinish() {
                    startStationMarker?.showInfoWindow() // 显示其信息窗口
                }

                // A cancelled animation, for example one interrupted by another camera move,
                // leaves the info window closed.
                override fun onCancel() {}
            })

        // Resetting through the parent lets the same request fire again, since the key must go
        // false and then true to relaunch this effect.
        updShowDivTripStart() // 还原
    }

    LaunchedEffect(isShowEnd, tencentMap) {
        // This mirrors the start case. The end marker's info window opens only after this pan
        // finishes.
        if (!isShowEnd) return@LaunchedEffect
        // 显示终点站点
        val endPosition = endStationMarker?.position
        if (endPosition != null) tencentMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(endPosition, 15f),
            object : TencentMap.CancelableCallback {
                override fun onFinish() {
                    endStationMarker?.showInfoWindow() // 显示其信息窗口
                }

                override fun onCancel() {}
            })

        updShowDivTripEnd() // 还原
    }

    // If mapView.map is null, tencentMap stays null and every effect above returns early. The key
    // is the remembered view, so this runs once each time the composable enters composition.
    LaunchedEffect(mapView) {
        with(mapView.map) {
            if (this == null) return@with

            tencentMap = this // 校验后传递给全局变量

            with(uiSettings) {
                // Rotation and tilt are locked while zoom stays enabled, so the map remains
                // north-up and flat.
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomGesturesEnabled = true
                setLogoScale(0.7f)
                setLogoPosition(3, intArrayOf(28, 260))
            }
        }
    }

    // The factory hands back the shared remembered view instead of building a new one on each
    // composition.
    AndroidView(
        { mapView },
        modifier = Modifier.fillMaxSize()
    )

    // Keyed on Unit, this cleanup runs only when the composable leaves. It clears every overlay on
    // the map first, then drops the stored references so that nothing stale is removed a second
    // time.
    DisposableEffect(Unit) {
        onDispose {
            // 移除选择的站点Marker
            tencentMap?.clearAllOverlays()

            startStationMarker?.remove()
            startStationMarker = null
            endStationMarker?.remove()
            endStationMarker = null
            arcLineOverlayForSelected?.remove()
            arcLineOverlayForSelected = null
        }
    }
}

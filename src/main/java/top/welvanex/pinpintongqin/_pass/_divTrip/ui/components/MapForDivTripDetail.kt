/*
 * Shows one trip segment on a Tencent map. The init effect takes the map from the view and stores
 * it in tencentMap. Because tencentMap is a key of the other effects, setting it reruns them. The
 * trip effect then draws time-labelled start and end markers and an animated 3D arc, and fits the
 * camera to both stations. Two other effects fly to a requested start or end point and then call
 * back to the parent. Marker and arc handles live in remembered state, so each redraw, and finally
 * dispose, removes what was drawn before.
 */
package top.welvanex.pinpintongqin._pass._divTrip.ui.components

import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
fun MapForDivTripDetail(
    trip: PassDivTrip? = null,
    showDivTripStart: LatLng? = null,
    updShowDivTripStart: () -> Unit = {},
    showDivTripEnd: LatLng? = null,
    updShowDivTripEnd: () -> Unit = {}
){
    // 定义需要的变量
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // 使用remember来确保 mapView 在重组期间保持一致
    val mapView = remember {
        // The view comes from the lifecycle-aware manager and is remembered with no keys, so this
        // composition keeps the same view even if context or lifecycle owner change.
        LifecycleAwareMapViewManager.getMapView(context, lifecycleOwner.lifecycle)
    }
    // 使用remember来确保 tencentMap 在重组期间保持一致
    val tencentMap = remember { mutableStateOf<TencentMap?>(null) }

    // Handles are kept so the next trip draw and the dispose block can remove these markers.
    val startStationMarker = remember { mutableStateOf<Marker?>(null) }
    val endStationMarker = remember { mutableStateOf<Marker?>(null) }

    // Cast from addVectorOverlay so it can be removed on redraw or dispose.
    val arcLineOverlayForSelected = remember { mutableStateOf<ArcLineOverlay?>(null) }

    // 选中区间
    LaunchedEffect(trip, tencentMap.value) {

        // With no trip nothing is drawn, and markers from an earlier trip are left as they were.
        if(trip == null){
            return@LaunchedEffect
        }

        if(tencentMap.value == null) return@LaunchedEffect


        // Old arc and markers are removed first so a trip change does not stack drawings.
        arcLineOverlayForSelected.value?.remove()
        arcLineOverlayForSelected.value = null

        startStationMarker.value?.remove()
        startStationMarker.value = null

        endStationMarker.value?.remove()
        endStationMarker.value = null

        val startPosition = LatLng(trip.startStationLat, trip.startStationLng)
        val endPosition = LatLng(trip.endStationLat, trip.endStationLng)

        // The sign bitmap is built on the Default dispatcher; an empty time is shown as "--:--".
        val bitmapForStart = withContext(Dispatchers.Default) {

            createStationSignBitmap(
                timeText = trip.startStationTime.ifEmpty { "--:--" },
                cornerRadiusPx = 6f.dpToPx(context),
                pColor = Color.BLUE
            )
        }

        // Anchor (0.5, 1.0) puts the bottom centre of the sign on the station point.
        startStationMarker.value = tencentMap.value!!.addMarker(MarkerOptions(startPosition)
            .title(trip.startStationName)
            .anchor(0.5f, 1.0f)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmapForStart))
        )
        // Only the start marker opens its info window here; the end marker opens its own only
        // after a fly-to.
        startStationMarker.value!!.showInfoWindow()

        bitmapForStart.recycle()

        val bitmapForEnd = withContext(Dispatchers.Default) {
            createStationSignBitmap(
                timeText = trip.endStationTime.ifEmpty { "--:--" },
                cornerRadiusPx = 6f.dpToPx(context),
                pColor = Color.BLUE
            )
        }

        endStationMarker.value = tencentMap.value!!.addMarker(MarkerOptions(endPosition)
            .title(trip.endStationName)
            .anchor(0.5f, 1.0f)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmapForEnd))
        )

        bitmapForEnd.recycle()

        val fromToLatLngList = arrayListOf<FromToLatLng>()

        fromToLatLngList.add(FromToLatLng(startPosition, endPosition))

        // Sets curvature 20.0 on the single start–end pair, the only element in the list.
        fromToLatLngList.forEach { it.arc = 20.0 }

        val arcLineOverlay = ArcLineOverlayProvider()
            .data(fromToLatLngList.toMutableList())
            .opacity(1f)
            .width(15f)
            .gradient(ToolKit.arcLineColors)
            .enable3D(true)
            .setAnimateDuration(4000)
            .setHighlightDuration(1000)
            .animateColor(ToolKit.arcLineAnimateColor)

        arcLineOverlayForSelected.value = tencentMap.value!!.addVectorOverlay(arcLineOverlay) as ArcLineOverlay


        val builder = LatLngBounds.Builder()
        builder.include(startPosition)
        builder.include(endPosition)

        // If trip or map changes during this pause, the effect is cancelled here and this camera
        // move never happens.
        delay(200)

        // Fits both stations with 200 px of padding on every side.
        tencentMap.value!!.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                200, 200, 200, 200)
        )
    }

    // 定位到当前起点站
    LaunchedEffect(showDivTripStart, tencentMap.value) {
        // Zooms to level 15 on the point and opens the start marker's info window when the
        // animation finishes; a cancelled animation does nothing.
        if(showDivTripStart != null && tencentMap.value != null) {
            tencentMap.value!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(showDivTripStart, 15f),
                object : TencentMap.CancelableCallback {
                    override fun onCancel() {}

                    override fun onFinish() {
                        startStationMarker.value?.showInfoWindow()
                    }
                }
            )
        }
        // Runs on every pass of this effect, even when nothing was animated, for example on the
        // first pass while the map is still null.
        updShowDivTripStart()
    }

    // 定位到当前终点站
    LaunchedEffect(showDivTripEnd, tencentMap.value) {
        if(showDivTripEnd != null && tencentMap.value != null) {
            tencentMap.value!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(showDivTripEnd, 15f),
                object : TencentMap.CancelableCallback {
                    override fun onCancel() {}

                    override fun onFinish() {
                        endStationMarker.value?.showInfoWindow()
                    }
                }
            )
        }
        // Like the start callback, this runs whether or not the camera moved.
        updShowDivTripEnd()
    }

    // 初始化地图
    LaunchedEffect(mapView) {
        // If the view has no map, tencentMap stays null and none of the other effects draw.
        mapView.map?.let { map ->
            tencentMap.value = map
            // 地图设置
            map.uiSettings.apply {
                // Rotation and tilt gestures are off, so the view stays flat and north-up; pinch
                // zoom is on.
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomGesturesEnabled = true
                setLogoScale(0.7f)

                setLogoPosition(
                    3,
                    intArrayOf(
                        28,
                        260
                    )
                )
            }
        }
    }

    // The factory returns the remembered view, so the same MapView instance is attached.
    AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())

    DisposableEffect(Unit) {
        onDispose {

            // Clears every overlay on the map, then removes the kept handles and nulls them.
            tencentMap.value?.clearAllOverlays()

            startStationMarker.value?.remove()
            startStationMarker.value = null

            endStationMarker.value?.remove()
            endStationMarker.value = null

            arcLineOverlayForSelected.value?.remove()
            arcLineOverlayForSelected.value = null

        }
    }
}

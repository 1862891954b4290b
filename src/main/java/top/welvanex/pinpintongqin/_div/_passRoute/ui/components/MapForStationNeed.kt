/*
 * Shows a Tencent map inside Compose and drives its camera and markers from the caller's
 * parameters. The effect keyed on mapView copies the map into the tencentMap state, sets up
 * gestures and the camera listener, and reports each finished camera move to
 * onCameraChangeFinished. The effects keyed on tencentMap.value wait for that assignment before
 * they move the camera or draw markers. needStnMarkers keeps the station markers across
 * recompositions so a new list can replace them and disposal can remove them.
 */
package top.welvanex.pinpintongqin._div._passRoute.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.createCircleBitmap
import top.welvanex.pinpintongqin._comm.parseToLatLng
import top.welvanex.pinpintongqin._createCommute.retrofit.PassNeedStation

@Composable
fun MapForStationNeed(
    preZoom: Float? = null,
    preCenterPosition: LatLng? = null,
    myLocation: LatLng? = null,
    udpMyLocation: () -> Unit = {},
    onCameraChangeFinished: (cp: CameraPosition?, mapBounds: List<LatLng>?) -> Unit,
    needStationLatLng: List<PassNeedStation>? = null,
    setNeedStnLatLngNull: () -> Unit = {},
) {
    val cxt = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val preLocation by AppDataStore.getPreLocationFlow(cxt).collectAsState(null)
    // Keyed on preLocation, so a new stored location re-parses the center; the first composition
    // parses the null starting value of collectAsState.
    val defaultCenter = remember(preLocation) { mutableStateOf(preLocation.parseToLatLng()) }

    val mapView = remember {
        LifecycleAwareMapViewManager.getMapView(cxt, lifecycle)
    }
    val tencentMap = remember { mutableStateOf<TencentMap?>(null) }
    val needStnMarkers = remember { ArrayList<Marker>() }
    val scope = rememberCoroutineScope()
    val flashMarker = remember { mutableStateOf<Marker?>(null) }

    //default map at current location
    LaunchedEffect(tencentMap.value) {
        // A given preCenterPosition takes priority and is handled in the mapView effect; the
        // effect reruns only when the map changes, so a preLocation arriving later does not move
        // the camera.
        if (tencentMap.value != null && preCenterPosition == null) {
            tencentMap.value?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(defaultCenter.value, 13f)
            )
        }
    }

    //current location
    LaunchedEffect(myLocation) {
        // If the map is not ready yet, the ?. skips the animation but udpMyLocation still runs.
        if (myLocation != null) {
            tencentMap.value?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(myLocation, 13f),
                object : TencentMap.CancelableCallback {
                    override fun onFinish() {
                        //show flashing circle
                        flashMarker.value?.remove()
                        // Any earlier flash marker is removed first, so repeated locations leave
                        // at most one of these markers in flashMarker.
                        val marker = tencentMap.value?.addMarker(
                            MarkerOptions(myLocation)
                                .anchor(0.5F, 0.5F)
                                .icon(BitmapDescriptorFactory.fromBitmap(createCircleBitmap()))
                                .flat(true)
                        )
                        flashMarker.value = marker
                        scope.launch {
                            // Visible when i is 0, 2 or 4 and hidden when i is 1, 3 or 5, at 500
                            // ms each, so the circle blinks for about 3 s and is then removed.
                            repeat(6) { i ->
                                //flash marker
                                marker?.isVisible = i % 2 == 0
                                delay(500)
                            }
                            //flashing finished, remove flashMarker from map
                            marker?.remove()
                        }
                    }

                    // A cancelled animation removes the previous flash marker, and no new one is
                    // added.
                    override fun onCancel() {
                        flashMarker.value?.remove()
                    }
                }
            )
            udpMyLocation()
        }
    }

    //show passNeed stations
    LaunchedEffect(needStationLatLng, tencentMap.value) {
        //draw needStationLatLng.
        if (needStationLatLng != null && tencentMap.value != null) {
            // remove all former markers
            needStnMarkers.forEach { it.remove() }
            // Clearing before redrawing keeps a new list from stacking on the old markers.
            needStnMarkers.clear()
            for (ps in needStationLatLng) {
                val markerTemp = tencentMap.value!!.addMarker(
                    MarkerOptions(LatLng(ps.lat.toDouble(), ps.lng.toDouble()))
                        .anchor(0.5F, 0.5F)
                        .icon(BitmapDescriptorFactory.fromBitmap(createCircleBitmap(12, ToolKit.needStnColor)))
                        .flat(true)
                )
                needStnMarkers.add(markerTemp)
                //set flash
                scope.launch {
                    // The opposite parity: hidden at i = 0 and visible at i = 5, so each station
                    // marker ends visible and stays on the map.
                    repeat(6) { i ->
                        markerTemp?.isVisible = i % 2 != 0
                        delay(500)
                    }
                }
            }
            // Handing null back lets the caller reset the list; this effect then reruns with null
            // and does nothing.
            setNeedStnLatLngNull()
        }
    }

    // mapView is remembered, so this runs once; if mapView.map is null, tencentMap stays null and
    // the other effects do nothing.
    LaunchedEffect(mapView) {
        mapView.map?.let { map ->
            tencentMap.value = map
            map.uiSettings.isRotateGesturesEnabled = false
            map.uiSettings.isTiltGesturesEnabled = false
            map.uiSettings.isZoomGesturesEnabled = true
            map.uiSettings.setLogoScale(.7f)
            map.uiSettings.setLogoPosition(
                3,
                intArrayOf(28, 260)
            )
            map.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                override fun onCameraChange(p0: CameraPosition?) {

                }

                override fun onCameraChangeFinished(cp: CameraPosition?) {
                    val bound = tencentMap.value?.projection?.visibleRegion?.latLngBounds
                    // Bounds go out as [northWest, southEast], or null when the projection or
                    // visible region is unavailable.
                    val mapBounds = bound?.let { listOf(it.northWest, it.southEast) }
                    onCameraChangeFinished(cp, mapBounds)
                }
            })
            // Both values are needed; a preZoom on its own is ignored.
            if (preCenterPosition != null && preZoom != null) {
                // tencentMap.value was set to map at the start of this block.
                tencentMap.value!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(preCenterPosition, preZoom)
                )
            }
        }
    }

    // The factory returns the remembered view, so recomposition does not create a second map view.
    AndroidView(
        factory = { mapView },
        modifier = Modifier.fillMaxSize()

    )

    // Keyed on Unit, so cleanup runs only when the composable leaves composition, and the state
    // reference to the map is dropped.
    DisposableEffect(Unit) {
        onDispose {
            tencentMap.value?.clearAllOverlays()
            needStnMarkers.forEach { it.remove() }
            needStnMarkers.clear()
            tencentMap.value = null
        }
    }
}

/*
 * Shows the trip-creation map as a Compose wrapper around a Tencent map view and keeps its markers
 * and overlays in step with the parameters passed in. The map object does not exist until the
 * effect keyed on mapView stores it in tencentMap. For that reason every other effect also keys on
 * tencentMap.value and reruns once it appears. Station markers, the centre marker, need-station
 * markers, a flash marker and an arc overlay sit in remembered state; effects remove and rebuild
 * them on each relevant change, and the dispose block tears them down. One-shot inputs are
 * consumed and then cleared through caller callbacks, and settled camera positions are reported
 * back with the visible corners.
 */
package top.welvanex.pinpintongqin._createCommute.components.map

import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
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
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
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
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._comm.model.StationType
import top.welvanex.pinpintongqin._comm.parseToLatLng

/**
 * Parameters fall into one-shot commands the caller sets and the map clears (quickMovePosition,
 * needStationLatLng, isInitialZoom) and state mirrored onto the map (stationsForMap, editStation,
 * the show flags); onCameraChangeFinished receives each settled camera position plus the visible
 * corners, or null for them when the projection is unavailable.
 */
@Composable
fun MapForCreateTrip(
    isShowCenterMarker: Boolean = false,
    quickMovePosition: LatLng? = null,
    clearQuickMovePosition: () -> Unit = {},
    stationsForMap: List<StationForMap>,
    editStation: StationForMap? = null,
    isInitialZoom: Boolean = false,
    updIsInitialZoom: (Boolean) -> Unit = {},
    stationType: StationType,

    onCameraChangeFinished: (CameraPosition, List<LatLng>?) -> Unit,
    needStationLatLng: List<LatLng>? = null,
    setNeedStnLatLngNull: () -> Unit = {},
    isShowNeedStationMarker:Boolean = true,
) {

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    /*之前记录的定位位置*/
    val preLocation = AppDataStore.getPreLocationFlow(context).collectAsState(initial = null).value
    // Keyed on preLocation, so each newly stored location builds a fresh state with the parsed
    // LatLng; before the flow emits, the initial null is what gets parsed.
    remember(preLocation) { mutableStateOf( preLocation.parseToLatLng() ) }.let { defaultCenter ->
        val mapView = remember { LifecycleAwareMapViewManager.getMapView(context, lifecycle) }
        // Stays null until the effect keyed on mapView reads the map, and every effect keyed on it
        // reruns at that moment.
        val tencentMap = remember { mutableStateOf<TencentMap?>(null) }
        /*地图中心栈点markder*/
        val stnMarker = remember { mutableStateOf<Marker?>(null) }
        /*车站marker列表*/
        val stnMarkers = remember { arrayListOf<Marker>() }
        // Scoped to this composition, so blink coroutines launched from map callbacks are
        // cancelled when the map leaves the screen.
        val coroutineScope = rememberCoroutineScope()
        // Holds the marker added after a quick move, so the next move or a cancelled animation can
        // remove it.
        val flashMarker = remember { mutableStateOf<Marker?>(null)}
        /*当选择起点/终点路线时，将路线用弧线展现*/
        val arcLineOverlayForSelected = remember { mutableStateOf<ArcLineOverlay?>(null) }
        /*需要的车站*/
        val needStnMarkers = remember { arrayListOf<Marker>() }
        // Lets the need-station blink coroutines read the current visibility flag on every step
        // instead of the value captured when they were launched.
        val showNeedStn = rememberUpdatedState(isShowNeedStationMarker)

        // Reruns when a new quick-move target arrives or when the map becomes available; a null
        // target does nothing.
        LaunchedEffect(quickMovePosition, tencentMap.value) {
            quickMovePosition?.let { lng ->
                /*移动地图，从起始位置，动画移动到转化的目的车站位置，动画结束后闪烁几次marker，提示用户*/
                tencentMap.value?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom( lng, 15f ),
                    object : TencentMap.CancelableCallback {
                        override fun onCancel() {
                            flashMarker.value?.remove()
                        }
                        override fun onFinish() {
                            /*移动地图到目的位置后，在该位置添加一个颜色区分的marker*/
                            flashMarker.value?.remove()
                            val marker = tencentMap.value?.addMarker(MarkerOptions(lng).anchor(0.5f,0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(createCircleBitmap()))
                                .flat(true))
                            flashMarker.value = marker
                            /*颜色区分后的闪动效果实现*/
                            coroutineScope.launch {
                                // Six steps 500 ms apart: i = 0, 2 and 4 show the marker and i =
                                // 1, 3 and 5 hide it, giving three blinks over 3 s before the
                                // marker is removed.
                                for (i in 0 until 6) {
                                    marker?.isVisible = (i % 2 == 0)
                                    delay(500)
                                }
                                marker?.remove()
                            }
                        }
                    })
                // Called as soon as the animation is requested, not when it finishes, so the same
                // target is not animated twice.
                clearQuickMovePosition()
            }
        }

        /*默认中心点变化时，移动地图到该位置*/
        LaunchedEffect(defaultCenter.value, tencentMap.value) {
            // Zoom 13 is wider than the 15 used for a quick move or an edited station.
            tencentMap.value?.run {
                animateCamera(CameraUpdateFactory.newLatLngZoom(defaultCenter.value, 13f))
            }
        }

        /*添加地图中心点marker*/
        fun TencentMap.addCenterMarker() {
            // Falls back to 0,0 when there is no camera position; the fixing point set below pins
            // the marker to the screen centre regardless of this coordinate.
            val latLng = cameraPosition?.target?: LatLng(0.0,0.0)
            // Anchored at bottom centre (0.5, 1) so the pin tip marks the point; half the view
            // size is the screen centre, e.g. a 1080 by 1920 view pins it at 540, 960.
            stnMarker.value = addMarker(
                MarkerOptions(latLng).icon(
                    BitmapDescriptorFactory.defaultMarker(30f)
                ).anchor(0.5f, 1f)
            )
            //将marker固定在地图中心
            stnMarker.value!!.setFixingPoint(mapView.width / 2,mapView.height / 2)
        }

        /*是否添加地图中心点marker*/
        LaunchedEffect(isShowCenterMarker, tencentMap.value) {
            // Turning the flag off removes the marker and clears the reference so later effects do
            // not act on a removed marker.
            if (isShowCenterMarker){
                tencentMap.value?.addCenterMarker()
            }else{
                stnMarker.value?.remove()
                stnMarker.value = null
            }
        }

        /*行程信息变化时，地图需要做的改变*/
        LaunchedEffect(stationsForMap, editStation, tencentMap.value){
            // Rebuilds everything derived from the trip on each change: the centre marker, station
            // markers and arc overlay are removed first, so a rerun starts from a map without
            // them. With editStation set, no centre marker is re-added, because the edited
            // station's own marker takes that role below.
            tencentMap.value?.run {
                /*先删除中心点marker*/
                stnMarker.value?.remove()
                stnMarker.value = null
                /*显示中心点marker时，重新添加*/
                if (isShowCenterMarker && editStation == null) addCenterMarker()
                /*清除原有车站*/
                stnMarkers.forEach {
                    it.remove()
                }
                stnMarkers.clear()
                /*清除已选起始路线覆盖物*/
                arcLineOverlayForSelected.value?.remove()
                arcLineOverlayForSelected.value = null
                /*记录车站位置，绘制路线弧线用*/
                val positions = arrayListOf<LatLng>()
                /*在子协程中生产Marker位图*/
                val bitmaps = withContext(Dispatchers.Default) {
                    // One bitmap per station in list order, built off the main thread, so
                    // bitmaps[i] matches stationsForMap[i] in the drawing loop. For START and END
                    // the first station gets the first label and every later one the second; for
                    // NONE the label is the station's time.
                    stationsForMap.mapIndexed { i, stationForMap ->
                        val stationInfo = when (stationType) {
                            StationType.START -> if (i == 0) "起点" else "终点"
                            StationType.END -> if (i == 0) "起点" else "终点"
                            StationType.NONE -> {
                                stationForMap.time
                            }
                        }
                        /*车站标记*/
                        createStationSignBitmap(stationInfo, cornerRadiusPx = 6f.dpToPx(context), pColor = Color.BLUE)
                    }
                }

                /*绘制车站marker*/
                stationsForMap.forEachIndexed { i, stationForMap ->
                    positions.add(stationForMap.position)
                    /*非编辑车站，加入车站marker列表*/
                    if (editStation?.id != stationForMap.id){
                        // Stations other than the edited one go into stnMarkers, which this effect
                        // and onDispose clear; the edited one goes into stnMarker so it is removed
                        // like the centre marker.
                        stnMarkers.add(
                            addMarker(MarkerOptions( stationForMap.position).anchor(0.5f, 1f).icon(BitmapDescriptorFactory.fromBitmap(bitmaps[i])))
                        )
                    /*编辑车站，作为中心点marker*/
                    }else{
                        // Not pinned yet; the camera callback at the end of this effect fixes it
                        // to the screen centre once the move to the station finishes.
                        stnMarker.value = addMarker(
                            MarkerOptions(stationForMap.position).anchor(
                                0.5f, 1f
                            ).icon(BitmapDescriptorFactory.fromBitmap(bitmaps[i]))
                        )
                    }
                }
                // Recycled only after every marker has been added, since each addMarker call reads
                // its bitmap by index.
                bitmaps.forEach {
                    it.recycle()
                }
                /*编辑状态，不显示路线*/
                if (editStation == null){
                    // An arc needs at least two stations; each consecutive pair becomes one
                    // segment, so stations A, B and C give A to B and B to C, each with arc set to
                    // 20.0.
                    if (positions.size > 1) {
                        val fromToLatLngList = arrayListOf<FromToLatLng>()
                        positions.forEachIndexed { i, l ->
                            if (i > 0) {
                                val fromToLatLng = FromToLatLng(positions[i - 1], l)
                                fromToLatLng.arc = 20.0
                                fromToLatLngList.add(fromToLatLng)
                            }
                        }
                        /*绘制弧线*/
                        arcLineOverlayForSelected.value = (
                                addVectorOverlay(
                                    ArcLineOverlayProvider().data(fromToLatLngList.toMutableList())
                                        .opacity(1f)
                                        .width(15f)
                                        .gradient(ToolKit.arcLineColors)
                                        .enable3D(true)
                                        .setAnimateDuration(4000)
                                        .setHighlightDuration(1000)
                                        .animateColor(ToolKit.arcLineAnimateColor)
                                ) as ArcLineOverlay
                                )
                    }
                }else{
                    /*移动到编辑车站*/
                    animateCamera(CameraUpdateFactory.newLatLngZoom(editStation.position, 15f), object : TencentMap.CancelableCallback {
                        override fun onCancel() {}
                        // After the camera arrives, the edited station's marker is fixed to the
                        // screen centre so it stays there while the map is panned, like the plain
                        // centre marker.
                        override fun onFinish() {
                            stnMarker.value?.setFixingPoint(mapView.width / 2,mapView.height / 2)
                        }
                    })
                }
            }
        }

        /*第一次使用，车站位置改变时，地图自适应这些点，实现最佳显示效果*/
        LaunchedEffect(isInitialZoom, tencentMap.value){
            // Needs at least one station because the bounds are built from station points;
            // stationsForMap is not a key, so the list from the composition that raised the flag
            // is used, fitted with pixel padding of 150, 150, 300 and 150.
            if (isInitialZoom && stationsForMap.isNotEmpty()){
                tencentMap.value?.run {
                    val latLngBoundsBuilder = LatLngBounds.Builder()
                    stationsForMap.forEach {
                        latLngBoundsBuilder.include(it.position)
                    }
                    animateCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            latLngBoundsBuilder.build(),
                            150, 150, 300, 150
                        )
                    )
                    // Resetting the flag through the caller makes the fit happen once; the next
                    // run sees false and does nothing.
                    updIsInitialZoom(false)
                }
            }
        }

        /*需要的车站*/
        LaunchedEffect(needStationLatLng, tencentMap.value){
            needStationLatLng?.let {
                // Returning without clearing leaves the list in place, so the rerun triggered when
                // the map appears draws it.
                if (tencentMap.value == null) return@LaunchedEffect
                /*先删除之前的马扎*/
                needStnMarkers.forEach {
                    it.remove()
                }
                needStnMarkers.clear()
                needStationLatLng.forEach {
                    val markerTemp = tencentMap.value!!.addMarker(
                        MarkerOptions(it).anchor(0.5f,0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(createCircleBitmap(12, ToolKit.needStnColor)))
                            .alpha(0.8f)
                            .flat(true)
                    )!!
                    needStnMarkers.add(markerTemp)
                    coroutineScope.launch {
                        // The opposite phase to the flash marker: hidden on 0, 2 and 4 and visible
                        // on 1, 3 and 5, so each marker ends visible after 3 s unless hidden.
                        for (i in 0 until 6) {
                            // Because showNeedStn is read on every step, turning the flag off
                            // mid-blink keeps the marker hidden for the rest of the cycle.
                            markerTemp.isVisible = (i % 2 != 0) && showNeedStn.value
                            delay(500)
                        }
                    }
                }
                // Clears the one-shot list so a later list counts as a new key and reruns this
                // effect.
                setNeedStnLatLngNull()
            }
        }

        /*是否显示需要的车站*/
        LaunchedEffect(isShowNeedStationMarker, tencentMap.value){
            tencentMap.value?.run {
                // Applies the flag to markers already drawn; a marker still blinking is set again
                // by its next step, which rechecks showNeedStn.
                for (n in needStnMarkers){
                    n.isVisible = isShowNeedStationMarker
                }
            }
        }

        /*初始化地图*/
        LaunchedEffect(mapView) {
            // Read once for the remembered view; if map is null, tencentMap stays null and none of
            // the other effects draw anything.
            mapView.map?.let {
                tencentMap.value = it
                it.uiSettings.apply {
                    // With rotation and tilt off, the camera stays north-up and flat, while zoom
                    // stays on.
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                    isZoomGesturesEnabled = true
                    setLogoScale(0.7f)
                    setLogoPosition(3, intArrayOf(28, 260))
                }
                it.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                    override fun onCameraChange(cameraPosition: CameraPosition) {}
                    override fun onCameraChangeFinished(cameraPosition: CameraPosition) {
                        // Read when the camera settles and reduced to the north-west and
                        // south-east corners, in that order; null if the projection or region is
                        // missing.
                        val latLngBounds = tencentMap.value?.projection?.visibleRegion?.latLngBounds
                        onCameraChangeFinished( cameraPosition,
                            if (latLngBounds!=null) listOf(latLngBounds.northWest, latLngBounds.southEast) else null)
                    }
                })
            }
        }

        // The factory returns the remembered view, so Compose shows the same instance the effects
        // above configure.
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize()
        )

        // Keyed on Unit, so cleanup runs only when this composable leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                // Besides clearing all overlays, each tracked marker and the arc overlay are
                // removed and their references reset, leaving the remembered lists empty.
                tencentMap.value?.clearAllOverlays()
                /*先删除中心点marker*/
                stnMarker.value?.remove()
                stnMarker.value = null
                /*清除闪烁marker*/
                flashMarker.value?.remove()
                flashMarker.value = null
                /*清除原有车站*/
                stnMarkers.forEach {
                    it.remove()
                }
                stnMarkers.clear()
                /*清除需要的车站*/
                needStnMarkers.forEach {
                    it.remove()
                }
                needStnMarkers.clear()
                /*清除已选起始路线覆盖物*/
                arcLineOverlayForSelected.value?.remove()
                arcLineOverlayForSelected.value = null
            }
        }
    }
}

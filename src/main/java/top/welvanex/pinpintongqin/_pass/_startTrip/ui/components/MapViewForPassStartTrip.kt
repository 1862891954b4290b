/*
 * Shows a Tencent map for the start of a trip, with these layers: a marker per station, a gradient
 * arc line joining consecutive stations, a car marker for the driver and an "M" marker for the
 * user's own position. The car and own-position markers are moved with translation animations. All
 * map objects live in remembered state. The drawing effects return early until the effect keyed on
 * the map view stores the TencentMap, and because that value is one of their keys they rerun once
 * it arrives. The initial-zoom effect fits the camera to the stations and reports completion
 * through updIsInitialZoom(false). Disposal cancels the animators and removes the markers and
 * overlays.
 */
package top.welvanex.pinpintongqin._pass._startTrip.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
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

//出发地点布局
@Composable
fun MapViewForPassStartTrip(
    stationsForMap: List<StationForMap>,
    isInitialZoom: Boolean,
    updIsInitialZoom: (Boolean) -> Unit,
    myUpdateLocation: LatLng?,
    enableMyAnimation: Boolean,
    driverLocation: LatLng?,
) {
    //地图变量
    val context = LocalContext.current
    // The lifecycle goes to the manager together with the context, and the returned MapView is
    // remembered, so the same instance is reused across recompositions.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    val mapView = remember { LifecycleAwareMapViewManager.getMapView(context, lifecycleOwner) }

    // Stays null until the effect keyed on mapView assigns it; every drawing effect checks it and
    // lists it as a key so it reruns when the map becomes available.
    val tencentMap = remember { mutableStateOf<TencentMap?>(null) }
    val carMarker = remember { mutableStateOf<Marker?>(null) }
    val carAnimator = remember { mutableStateOf<MarkerTranslateAnimator?>(null) }
    // Its size acts as the car's state. Zero means no marker, one means the marker is placed but
    // has not moved yet, and two means an animation has been set up. The shown code never makes it
    // longer than two.
    val latLngListForCarAnimator = remember { mutableStateOf<List<LatLng>>(listOf()) }

    val myMarker = remember { mutableStateOf<Marker?>(null) }
    val myAnimator = remember { mutableStateOf<MarkerTranslateAnimator?>(null) }
    val latLngListForMyAnimator = remember { mutableStateOf<List<LatLng>>(listOf()) }


    val arcLineOverlay = remember { mutableStateOf<ArcLineOverlay?>(null) }
    // A plain list rather than state, so changing it never recomposes; it only remembers which
    // station markers to remove before the next redraw.
    val stationMarkers = remember { mutableListOf<Marker>() }
    // 上一次的自己位置动画开关
    val lastMyAnimationState = remember { mutableStateOf<Boolean?>(null) }

    //绘制车辆
    LaunchedEffect(key1 = driverLocation, key2 = tencentMap.value) {
        if (tencentMap.value == null) return@LaunchedEffect
        // Emptying the list here means the next non-null location falls into the else branch and
        // creates a fresh marker instead of animating a removed one.
        if (driverLocation == null) {
            latLngListForCarAnimator.value = listOf()
            carAnimator.value?.endAnimation()
            carMarker.value?.remove()
            carMarker.value = null
        } else {

            // Small moves are ignored: a fix 8 m from the marker returns without touching the list
            // or animator, while one 12 m away goes on to animate.
            if (carMarker.value != null) {
                //若小于10米则不进行处理
                val distance = TencentLocationUtils.distanceBetween(
                    carMarker.value!!.position.latitude, carMarker.value!!.position.longitude,
                    driverLocation.latitude, driverLocation.longitude
                )
                if (distance < 10) return@LaunchedEffect
            }

            // A size of one is set only in the else branch just after the marker is added, so the
            // second accepted fix animates from the marker's spot to the new one over 3000 ms.
            when (latLngListForCarAnimator.value.size) {
                1 -> {//插入起点，删除旧终点
                    val list = arrayListOf<LatLng>()
                    list.add(carMarker.value!!.position)
                    list.add(driverLocation)
                    latLngListForCarAnimator.value = list.toList()

                    carAnimator.value =
                        MarkerTranslateAnimator(
                            carMarker.value,
                            3000,
                            latLngListForCarAnimator.value.toTypedArray(),
                            true
                        )
                    carAnimator.value!!.startAnimation()
                }

                2 -> {//从3个点，滑动到2个点
                    // Any running animation is ended first and the new path starts from the
                    // marker's current position, which may be partway along the old path, so the
                    // marker continues from where it is.
                    carAnimator.value!!.endAnimation()
                    val list = ArrayList<LatLng>()
                    list.add(carMarker.value!!.position)
                    list.add(driverLocation)
                    latLngListForCarAnimator.value = list.toList()

                    carAnimator.value = MarkerTranslateAnimator(
                        carMarker.value,
                        3000,
                        latLngListForCarAnimator.value.toTypedArray(),
                        true
                        , object : MarkerTranslateAnimator.MarkerTranslateStatusListener {
                            // Keeps the car in view during the move. When its projected screen
                            // point comes within 250 px of any edge, the camera pans to centre it
                            // over 300 ms. For example, on a view 1080 px wide an x of 900 is past
                            // 830, so the map pans. Only this branch attaches the listener; the
                            // first animation from size one does not follow with the camera.
                            override fun onInterpolatePoint(
                                position: LatLng,
                                p1: Int,
                                p2: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus,
                            ) {//points过程移动回调
                                val map = tencentMap.value!!
                                // 将位置转换为手机屏幕坐标点
                                val targetPoint = map.projection.toScreenLocation(position)
                                // 判断Marker是否超出边界
                                if (targetPoint
                                        .x <= 250 || targetPoint.x >= mapView.width - 250 || targetPoint.y <= 250 || targetPoint.y >= mapView.height - 250
                                ) {
                                    //当超出边界时
                                    map.animateCamera(
                                        CameraUpdateFactory.newLatLng(position),
                                        300,//将屏幕缓慢移动到相应中点
                                        object : TencentMap.CancelableCallback {
                                            override fun onCancel() {}
                                            override fun onFinish() {}
                                        })
                                }
                            }

                            override fun onInterpolateRotation(
                                p0: Float,
                                p1: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus,
                            ) {
                            }

                        })
                    carAnimator.value!!.startAnimation()
                }

                else -> {//第一次加入
                    // The else branch covers an empty list, meaning the first location after start
                    // or after a null. The car icon is decoded, scaled to 120×120 px, anchored at
                    // its centre, laid flat, and the camera is centred on it.
                    val list = ArrayList<LatLng>()
                    list.add(driverLocation)
                    latLngListForCarAnimator.value = list.toList()

                    val drawable =
                        BitmapFactory.decodeResource(context.resources, R.drawable.car_icon)
                    val newDrawable = Bitmap.createScaledBitmap(drawable!!, 120, 120, true)

                    carMarker.value =
                        tencentMap.value?.addMarker(
                            MarkerOptions(driverLocation)
                                .anchor(0.5F, 0.5F)
                                .icon(BitmapDescriptorFactory.fromBitmap(newDrawable))
                                .flat(true)
                                .clockwise(false)
                        )
                    tencentMap.value?.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            driverLocation
                        )
                    )

                }
            }
        }
    }//车辆模拟停靠

    //绘制自己所在位置
    LaunchedEffect(key1 = enableMyAnimation, key2 = tencentMap.value, key3 = myUpdateLocation) {
        if (tencentMap.value == null) return@LaunchedEffect

        // The previous switch value is read before it is overwritten. It starts as null, so the
        // first disabled run counts as a change.
        val wasMyAnimationEnabled = lastMyAnimationState.value
        lastMyAnimationState.value = enableMyAnimation
        if (enableMyAnimation == false) {
            // Only a change into the disabled state asks for a new initial zoom. Going from null
            // or true to false calls updIsInitialZoom(true), while false followed by false does
            // not. Then the own-position marker and its animation are cleared.
            if (wasMyAnimationEnabled != false) updIsInitialZoom(true)

            latLngListForMyAnimator.value = listOf()
            myAnimator.value?.endAnimation()

            myMarker.value?.remove()

            myMarker.value = null
            return@LaunchedEffect
        }

        // While the switch is on but no location has arrived yet, nothing is drawn and the list
        // keeps its size.
        if (myUpdateLocation == null) return@LaunchedEffect

        if (myMarker.value != null) {
            //若小于5米则不进行处理
            val distance = TencentLocationUtils.distanceBetween(
                myMarker.value!!.position.latitude, myMarker.value!!.position.longitude,
                myUpdateLocation.latitude, myUpdateLocation.longitude
            )
            // Uses a 5 m threshold, tighter than the car's 10 m; otherwise the size-based steps
            // mirror the car effect above.
            if (distance < 5) return@LaunchedEffect
        }

        when (latLngListForMyAnimator.value.size) {
            1 -> {
                val list = ArrayList<LatLng>()
                list.add(myMarker.value!!.position)
                list.add(myUpdateLocation)
                latLngListForMyAnimator.value = list.toList()

                myAnimator.value =
                    MarkerTranslateAnimator(
                        myMarker.value,
                        3000,
                        latLngListForMyAnimator.value.toTypedArray(),
                        true
                    )
                myAnimator.value!!.startAnimation()
            }

            2 -> {//从3个点，滑动到2个点
                myAnimator.value!!.endAnimation()
                val list = ArrayList<LatLng>()
                list.add(myMarker.value!!.position)
                list.add(myUpdateLocation)
                latLngListForMyAnimator.value = list.toList()

                myAnimator.value = MarkerTranslateAnimator(
                    myMarker.value,
                    3000,
                    latLngListForMyAnimator.value.toTypedArray(),
                    true
                    , object : MarkerTranslateAnimator.MarkerTranslateStatusListener {
                        override fun onInterpolatePoint(
                            position: LatLng,
                            p1: Int,
                            p2: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus,
                        ) {//points过程移动回调
                            val map = tencentMap.value!!
                            // 将位置转换为手机屏幕坐标点
                            val targetPoint = map.projection.toScreenLocation(position)
                            // 判断Marker是否超出边界
                            if (targetPoint
                                    .x <= 250 || targetPoint.x >= mapView.width - 250 || targetPoint.y <= 250 || targetPoint.y >= mapView.height - 250
                            ) {
                                //当超出边界时
                                map.animateCamera(
                                    CameraUpdateFactory.newLatLng(position),
                                    300,//将屏幕缓慢移动到相应中点
                                    object : TencentMap.CancelableCallback {
                                        override fun onCancel() {}
                                        override fun onFinish() {}
                                    })
                            }
                        }

                        override fun onInterpolateRotation(
                            p0: Float,
                            p1: MarkerTranslateAnimator.MarkerTranslateStatusListener.AnimationStatus,
                        ) {
                        }

                    })
                myAnimator.value!!.startAnimation()
            }

            else -> {
                // The marker bitmap is built on the Default dispatcher. The marker itself is added
                // after the effect resumes on its own dispatcher.
                val bitmap = withContext(Dispatchers.Default) {
                    createCircleTextBitmap("M")
                }

                myMarker.value =
                    tencentMap.value?.addMarker(
                        MarkerOptions(myUpdateLocation)
                            .anchor(0.5F, 0.5F)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .flat(true)
                    )
                // Setting the list to one element marks the marker as placed, so the next accepted
                // location takes the one-element branch and animates.
                val list = ArrayList<LatLng>()
                list.add(myUpdateLocation)
                latLngListForMyAnimator.value = list.toList()
                // The bitmap is recycled only after addMarker has been called with a descriptor
                // built from it.
                bitmap.recycle()
                tencentMap.value?.animateCamera(CameraUpdateFactory.newLatLng(myUpdateLocation))
            }
        }
    }//自身进行模拟停靠


    //初始化地图缩放比例(站点有标记后，需对站点所有标记进行无遮挡覆盖)
    LaunchedEffect(
        key1 = isInitialZoom,
        key2 = tencentMap.value,
        key3 = stationsForMap
    ) {
        // Fitting happens only when the map exists, there is at least one station and the caller
        // has asked for an initial zoom.
        if (tencentMap.value == null) return@LaunchedEffect
        if (stationsForMap.isEmpty()) return@LaunchedEffect
        if (isInitialZoom == false) return@LaunchedEffect

        val latLngBoundsBuilder = LatLngBounds.Builder()
        for (station in stationsForMap) {
            latLngBoundsBuilder.include(station.position)
        }
        // The driver location is read from the current composition but is not a key, so later
        // driver moves do not refit the camera on their own.
        if (driverLocation != null) latLngBoundsBuilder.include(driverLocation)


        // Each side gets 250 px of padding, the same margin the follow-camera callbacks use, so
        // fitted points start inside the zone where no panning is triggered.
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBoundsRect(
                latLngBoundsBuilder.build(), 250, 250, 250, 250
            )
        tencentMap.value?.animateCamera(cameraUpdate)

        // Resetting the flag makes the fit happen once per request. The caller's change of
        // isInitialZoom reruns this effect, which then returns at the guard.
        updIsInitialZoom.invoke(false)
    }


    //绘制站点标记
    LaunchedEffect(key1 = stationsForMap, key2 = tencentMap.value) {
        // An empty station list returns before anything is removed, so previously drawn station
        // markers and the arc stay on the map.
        if (tencentMap.value == null) return@LaunchedEffect

        if (stationsForMap.isEmpty()) return@LaunchedEffect
        // The previous arc overlay and station markers are removed first, so each redraw replaces
        // them instead of stacking duplicates.
        arcLineOverlay.value?.remove()
        arcLineOverlay.value = null
        stationMarkers.forEach { it.remove() }
        stationMarkers.clear()

        //添加站点标记
        val bitMaps = withContext(Dispatchers.Default) {
            stationsForMap.map {
                createStationSignBitmap(it.time, cornerRadiusPx = 6f.dpToPx(context), pColor = Color.BLUE)
            }
        }
        val latLngs = mutableListOf<LatLng>()
        stationsForMap.forEachIndexed { index, station ->
            latLngs.add(station.position)
            // Markers are anchored at bottom centre so the sign sits above the point. Only markers
            // that were actually created are kept for later removal.
            tencentMap.value?.addMarker(
                MarkerOptions(station.position)
                    .title(station.name)
                    .anchor(0.5F, 1F)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitMaps.get(index)))
            )?.let { stationMarkers.add(it) }
        }
        // The bitmaps are recycled after every addMarker call has been made with descriptors built
        // from them.
        bitMaps.forEach { bitmap -> bitmap.recycle() }

        //绘制弧形路线
        val list = mutableListOf<FromToLatLng>()
        // Consecutive stations are paired: stations A, B, C give the segments A→B and B→C. A
        // single station gives no segments, so the arc has no data.
        for (n in latLngs.indices) {
            if (n > 0) {
                list.add(FromToLatLng(latLngs[n - 1], latLngs[n]))
            }
        }
        val linesProvider = ArcLineOverlayProvider()
            .data(list.toMutableList())
            .opacity(1F)
            .width(10F)
            .gradient(ToolKit.arcLineColors)
            .enable3D(true)
            .setAnimateDuration(4000)
            .setHighlightDuration(1000)
            .animateColor(ToolKit.arcLineAnimateColor)
        // The overlay returned by addVectorOverlay is cast to ArcLineOverlay and kept so the next
        // redraw and disposal can remove it.
        arcLineOverlay.value = tencentMap.value?.addVectorOverlay(linesProvider) as ArcLineOverlay?

    }


    // Runs once per MapView instance. If map is null, tencentMap stays null and none of the
    // drawing effects draw anything.
    LaunchedEffect(key1 = mapView) {
        mapView.map?.also {
            tencentMap.value = it
            // Rotate and tilt gestures are turned off while zoom stays on; the logo and scale view
            // are repositioned with the given values.
            it.uiSettings.apply {
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomGesturesEnabled = true

                setLogoScale(0.7F)
                setLogoPosition(
                    3, intArrayOf(28, 260)
                )
                setScaleViewPositionWithMargin(
                    0, -1, 200, -1, -1
                )
            }
        }
    }


    // The factory passes the remembered MapView through attachMapView, so a view that is still
    // attached somewhere else is detached before AndroidView adds it, since an Android View can
    // have only one parent.
    AndroidView(
        factory = remember(mapView) {
            { attachMapView(mapView, it) }
        }, modifier = Modifier.fillMaxSize()
    )

    //销毁资源
    DisposableEffect(Unit) {
        // When the composable leaves the composition, both animators are cancelled and the car and
        // own-position markers are removed. The arc overlay is removed too, and clearAllOverlays
        // is called on the map.
        object : DisposableEffectResult {
            override fun dispose() {
                //销毁车辆模拟停靠
                carAnimator.value?.cancelAnimation()
                carAnimator.value = null
                carMarker.value?.remove()
                carMarker.value = null

                //销毁个人位置模拟停靠
                myAnimator.value?.cancelAnimation()
                myAnimator.value = null
                myMarker.value?.remove()
                myMarker.value = null

                arcLineOverlay.value?.remove()
                arcLineOverlay.value = null
                tencentMap.value?.clearAllOverlays()
            }
        }
    }
}


/**
 * The view is removed from its current parent when that parent is a ViewGroup. The same instance
 * is then returned for AndroidView to attach.
 */
private fun attachMapView(view: MapView, context: Context): MapView {
    // 检查 mapView 是否已经添加到父视图中
    if (view.parent != null) {
        // 如果已经添加，就从父视图中分离
        (view.parent as? ViewGroup)?.removeView(view)
    }


    // 返回 mapView
    return view
}

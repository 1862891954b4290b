/*
 * Wraps a list of Tencent Map LatLng points held as mapCorners.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class ReqSearchRouteCnt(
    var mapCorners: List<LatLng>
)

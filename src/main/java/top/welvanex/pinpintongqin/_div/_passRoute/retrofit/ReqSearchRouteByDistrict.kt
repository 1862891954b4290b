/*
 * Bundles map corner LatLng points, a page number, a level string and a search key, all mutable.
 */
package top.welvanex.pinpintongqin._div._passRoute.retrofit

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class ReqSearchRouteByDistrict (
    var mapCorners: List<LatLng>,
    var page: Int,
    var level : String,
    var searchKey: String
)

/*
 * Trip search parameters: Tencent map corner points bounding the area, plus page, level, keyword
 * and date.
 */
package top.welvanex.pinpintongqin._pass._divTrip.retrofit

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class ReqForSearchDivTripByDistrict(
    var mapCorners: List<LatLng>,
    var page: Int,
    var level: String,
    var searchKey: String,
    var searchDate: String
)

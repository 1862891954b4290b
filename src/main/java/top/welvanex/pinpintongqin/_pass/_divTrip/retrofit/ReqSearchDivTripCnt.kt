package top.welvanex.pinpintongqin._pass._divTrip.retrofit

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * @param mapCorners 地图角点位置
 * @param searchDate 指定日期查询
 * */
data class ReqSearchDivTripCnt (
    var mapCorners: List<LatLng>,
    var searchDate: String,
)

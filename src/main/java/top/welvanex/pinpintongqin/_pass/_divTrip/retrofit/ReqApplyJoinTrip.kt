/*
 * Carries a request to join a trip, with seat count and offered price.
 */
package top.welvanex.pinpintongqin._pass._divTrip.retrofit

data class ReqApplyJoinTrip(
    val tripId: String,
    val stationToStationId: String,//routeId停靠点信息配置表的id
    val bookSeat: Int,
    val offerPrice: Int
)

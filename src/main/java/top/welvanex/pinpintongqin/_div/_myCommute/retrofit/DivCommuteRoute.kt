/*
 * Holds one commute route as the list endpoint returns it. Two secondary constructors build one
 * from a create or modify request under a given route id, copying its fields and turning each
 * request station into a Station.
 */
package top.welvanex.pinpintongqin._div._myCommute.retrofit

import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqModifyCommuteRoute

data class DivCommuteRoute(
    var routeId: String,
    var emptySeats: Int,
    var routeType: Int,
    var isDelegate: Int,
    var remarks: String,
    var stnList: MutableList<Station>
) {
    /**
     * map builds a new list of new Station objects, so edits to this route's stnList leave the
     * request's station list untouched.
     */
    constructor(routeId: String, reqCreateCommuteRoute: ReqCreateCommuteRoute) : this(
        routeId,
        reqCreateCommuteRoute.emptySeats,
        reqCreateCommuteRoute.routeType,
        reqCreateCommuteRoute.isDelegate,
        reqCreateCommuteRoute.remarks,
        reqCreateCommuteRoute.stnList.map { Station(it) }.toMutableList()
    )

    constructor(routeId: String, reqModifyCommuteRoute: ReqModifyCommuteRoute) : this(
        routeId,
        reqModifyCommuteRoute.emptySeats,
        reqModifyCommuteRoute.routeType,
        reqModifyCommuteRoute.isDelegate,
        reqModifyCommuteRoute.remarks,
        reqModifyCommuteRoute.stnList.map { Station(it) }.toMutableList()
    )
}

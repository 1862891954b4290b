/*
 * Holds one commute route as the route list returns it, and lets the same shape be built locally
 * from a create or modify request once a route id is available. Times and coordinates are kept as
 * strings, as received.
 */
package top.welvanex.pinpintongqin._pass._myCommute.retrofit

import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqModifyCommuteRoute

data class PassCommuteRoute(
    var routeId: String, //路线Id
    var startTime: String,
    var startName: String,
    var startLat: String,
    var startLng: String,
    var endTime: String,
    var endName: String,
    var endLat: String,
    var endLng: String,
    var isInvite: Int
) {
    /**
     * Copies every field, including isInvite, from the create request, while routeId is passed in
     * separately. For example, a new id and a request with isInvite 1 produce a route that accepts
     * invitations.
     */
    constructor(routeId: String, reqRoute: PassReqCreateCommuteRoute) : this(
        routeId,
        reqRoute.startTime,
        reqRoute.startName,
        reqRoute.startLat,
        reqRoute.startLng,
        reqRoute.endTime,
        reqRoute.endName,
        reqRoute.endLat,
        reqRoute.endLng,
        reqRoute.isInvite
    )

    /**
     * Takes isInvite as its own argument instead of reading it from the modify request, so the
     * caller decides the invite flag.
     */
    constructor(
        routeId: String,
        reqRoute: PassReqModifyCommuteRoute,
        isInvite: Int
    ) : this(
        routeId,
        reqRoute.startTime,
        reqRoute.startName,
        reqRoute.startLat,
        reqRoute.startLng,
        reqRoute.endTime,
        reqRoute.endName,
        reqRoute.endLat,
        reqRoute.endLng,
        isInvite
    )
}

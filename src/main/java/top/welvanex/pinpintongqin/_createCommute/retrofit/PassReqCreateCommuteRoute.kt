/*
 * Request body for passCreateCommuteRoute: start and end names, times and coordinates as strings,
 * plus isInvite as an Int, all mutable.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

data class PassReqCreateCommuteRoute(
    var startTime: String,
    var startName: String,
    var startLat: String,
    var startLng: String,
    var endTime: String,
    var endName: String,
    var endLat: String,
    var endLng: String,
    var isInvite: Int
)

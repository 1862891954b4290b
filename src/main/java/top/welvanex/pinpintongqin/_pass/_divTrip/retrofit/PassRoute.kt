/*
 * Holds one route's start and end stops: name, coordinate strings and an optional time each.
 */
package top.welvanex.pinpintongqin._pass._divTrip.retrofit

data class PassRoute(
    var routeId: String,
    var startTime: String?,
    var startName: String,
    var startLat: String,
    var startLng: String,
    var endTime: String?,
    var endName: String,
    var endLat: String,
    var endLng: String
)

/*
 * Holds the parameters for a search by route: type, route id, start and end times and coordinates
 * as strings, plus an integer page number.
 */
package top.welvanex.pinpintongqin._pass._divTrip.retrofit

data class ReqForSearchDivTripByRoute(
    var type: String,
    var routeId: String,
    var startTime: String,
    var startLat: String,
    var startLng: String,
    var endTime: String,
    var endLat: String,
    var endLng: String,
    var page: Int,
)

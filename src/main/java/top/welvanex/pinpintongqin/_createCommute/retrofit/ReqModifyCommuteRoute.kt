/*
 * Holds edits for the route named by modifyRouteId: seats, times, end station names, remarks,
 * stops, plus routeType and isDelegate as Int codes.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

data class ReqModifyCommuteRoute(
    var modifyRouteId: String,
    var emptySeats: Int,
    var startTime: String,
    var endTime: String,
    var startStnName: String,
    var endStnName: String,
    var routeType: Int,
    var isDelegate: Int,
    var remarks: String,
    var stnList: List<ReqStation>
)

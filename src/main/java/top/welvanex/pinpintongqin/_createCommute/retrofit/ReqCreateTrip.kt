/*
 * Holds a new trip's date, start and end times, free seats, end station names, remarks and
 * ReqStation stops.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

data class ReqCreateTrip(
    var startDate: String,
    var startTime: String,
    var endTime: String,
    var emptySeats: Int,
    var startStnName: String,
    var endStnName: String,
    var remarks: String,
    var stnList: List<ReqStation>
)

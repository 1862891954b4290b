/*
 * Holds one driver trip as the list endpoints return it, and can also be built from a
 * ReqCreateTrip plus a trip id.
 */
package top.welvanex.pinpintongqin._div._mytrip.retrofit

import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip

data class Trip(
    var tripId: String,
    var startDate: String,
    var emptySeats: Int,
    var passenger: Int,
    var remarks: String,
    var offerPrice: Int,
    var isNoticed: String,
    var tripStatus: Int = 0,

    var stnList: MutableList<Station>

) {
    /**
     * Copies date, seats, remarks and stations from the request, and converts each station into a
     * new Station; passenger, offerPrice and tripStatus start at 0, and isNoticed at "0".
     */
    constructor(tripId: String, reqCreateTrip: ReqCreateTrip) : this(
        tripId,
        reqCreateTrip.startDate,
        reqCreateTrip.emptySeats,
        0,
        reqCreateTrip.remarks,
        0,
        "0",
        0,
        reqCreateTrip.stnList.map { Station(it) }.toMutableList(),
    )
}

/*
 * Holds a station's name, time and coordinates as strings, and can be copied from a request
 * station.
 */
package top.welvanex.pinpintongqin._div._myCommute.retrofit

import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation

data class DivCommuteStation(
    var stnName: String,
    var stnTime: String,
    var stnLat: String,
    var stnLng: String
) {
    /**
     * dropLast(3) cuts the time's last three characters, so a time shorter than four becomes
     * empty.
     */
    constructor(reqStation: ReqStation) : this(
        reqStation.stnName, reqStation.stnTime.dropLast(3), reqStation.stnLat, reqStation.stnLng
    )
}

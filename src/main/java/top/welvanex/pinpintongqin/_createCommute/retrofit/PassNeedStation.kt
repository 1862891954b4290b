/*
 * One passenger-demand station from getPassNeedStationByMap. Unlike PassNeedHot, its coordinates
 * arrive as strings.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

data class PassNeedStation(
    val lat: String,
    val lng: String
)

/*
 * One hot-map point of passenger demand from getPassNeedHotMapData, with numeric coordinates and
 * count.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

data class PassNeedHot(
    val lat: Double,
    val lng: Double,
    val cnt: Double
)

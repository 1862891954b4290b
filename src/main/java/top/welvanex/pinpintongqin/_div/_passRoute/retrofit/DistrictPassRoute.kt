/*
 * Holds one passenger route found inside a map area: start and end times, names and coordinates,
 * plus a phone number. isSelected is a mutable flag that defaults to false.
 */
package top.welvanex.pinpintongqin._div._passRoute.retrofit

data class DistrictPassRoute(
    val routeId: String,
    val startTime: String,
    val startName: String,
    val startLat: Double,
    val startLng: Double,
    val endTime: String,
    val endName: String,
    val endLat: Double,
    val endLng: Double,
    val telephone: String,
    var isSelected: Boolean = false
)

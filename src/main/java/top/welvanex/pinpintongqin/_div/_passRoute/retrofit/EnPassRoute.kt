/*
 * Describes a passenger route that goes along with a driver's trip. It has the same start, end and
 * phone fields plus an integer invite status. isPicked and isChecked are mutable flags that
 * default to false.
 */
package top.welvanex.pinpintongqin._div._passRoute.retrofit

data class EnPassRoute(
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
    var isInvite: Int,
    var isPicked: Boolean = false,
    var isChecked: Boolean = false
)

/*
 * Top-level extensions that give time spans in milliseconds and convert coordinates to and from
 * text; JvmName fixes the Java class name as ToolKitKt.
 */
@file:JvmName("ToolKitKt")

package top.welvanex.pinpintongqin._comm

import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.util.Locale

val Int.daysInMillis: Long
    get() {
        val hourInMillis = 24.hoursInMillis
        // Example: 2.daysInMillis is 2 × 86,400,000 = 172,800,000; the Long hour value keeps this
        // product from overflowing Int.
        return this * hourInMillis
    }

val Int.hoursInMillis: Long
    get() = this * 3600 * 1000L

fun TencentLocation.toLatLng() = LatLng(latitude, longitude)

/**
 * 格式化为 [0.00000;0.00000] 样式
 */
fun LatLng.getLatLngStr() = String.format(Locale.ROOT, "%.5f;%.5f", latitude, longitude)

/**
 * 格式化为 [0.00000] 样式
 */
fun LatLng.getLatStr() = String.format(Locale.ROOT, "%.5f", latitude)

/**
 * 格式化为 [0.00000] 样式
 */
fun LatLng.getLngStr() = String.format(Locale.ROOT, "%.5f", longitude)


/**
 * Reverses getLatLngStr: "39.9;116.4" gives that LatLng, while null, blank, anything but exactly
 * two ";" parts, or a non-numeric part returns the fixed default.
 */
fun String?.parseToLatLng(): LatLng {
    val defaultLatLng = LatLng(39.65678, 116.08553)
    if (this.isNullOrBlank())
        return defaultLatLng
    val list = split(";")
    if (list.size != 2)
        return defaultLatLng
    return Result.runCatching {
        LatLng(list[0].toDouble(), list[1].toDouble())
    }.fold(
        onSuccess = { it },
        onFailure = { defaultLatLng }
    )

}

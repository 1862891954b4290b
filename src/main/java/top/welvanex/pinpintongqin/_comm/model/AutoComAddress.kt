/*
 * Holds one address suggestion: title, address text, city and map position.
 */
package top.welvanex.pinpintongqin._comm.model

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class AutoComAddress (
    val title: String,
    val address: String,
    val city: String,
    val position: LatLng
)

/*
 * A mutable latitude and longitude pair, used as the driver-location response payload.
 */
package top.welvanex.pinpintongqin._pass._startTrip.retrofit

data class DriverLatLng(
    var lat: Double,
    var lng: Double,
)

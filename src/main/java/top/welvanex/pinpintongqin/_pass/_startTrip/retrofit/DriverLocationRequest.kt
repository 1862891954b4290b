/*
 * Request body for the driver-location call, where only myTripId is non-nullable.
 */
package top.welvanex.pinpintongqin._pass._startTrip.retrofit

data class DriverLocationRequest(
    val myTripId: String,
    val myLocation: String?,
    val driverTripId: String?,
)

package top.welvanex.pinpintongqin._div._startTrip.retrofit

// /swoole/get/passengers/location
data class PassengersLocationRequest(
    val myTripId: String,
    val myLocation: String? = null,
    val passTripIds: List<String>? = null
)

package top.welvanex.pinpintongqin._div._startTrip.retrofit

// /swoole/get/passengers/location
// 传入乘客行程id集合, 返回乘客位置信息集合
data class PassengerLocation(
    val passTripId: String,
    var lat: Double,
    var lng: Double
)

package top.welvanex.pinpintongqin._comm

// 解析结果数据类（简洁版）
data class ReverseGeocodeResult(
    val address: String,
    val province: String,
    val city: String,
    val district: String
)

package top.welvanex.pinpintongqin._shareLocation

/**
 * 定位服务接口响应
 */
data class ShareLocationResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
)

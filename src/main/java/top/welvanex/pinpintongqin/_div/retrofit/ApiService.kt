package top.welvanex.pinpintongqin._div.retrofit

import retrofit2.http.POST
import top.welvanex.pinpintongqin.network.ApiResponse

/**
 * Retrofit 服务接口。
 */
interface ApiService {
    /**
     * 获取路线数量,使用 suspend 关键字表示它是一个挂起函数
     */
    @POST("driver/GetRouteCnt.php")
    suspend fun getRouteCnt(): ApiResponse<Int>
}

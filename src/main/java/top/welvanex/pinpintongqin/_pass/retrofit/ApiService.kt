/*
 * Retrofit call that fetches a route count, where the whole response may be null.
 */
package top.welvanex.pinpintongqin._pass.retrofit

import retrofit2.http.POST
import top.welvanex.pinpintongqin.network.ApiResponse

interface ApiService {
    @POST("passenger/GetRouteCnt.php")
    suspend fun getRouteCnt(): ApiResponse<Int>?
}

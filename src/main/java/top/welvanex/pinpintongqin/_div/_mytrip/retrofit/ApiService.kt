/*
 * Declares form-encoded Retrofit POST calls for a driver's trips: two list queries paged by
 * currentPage that return Trip lists wrapped in ApiResponse, and a cancel call by tripId that
 * returns no payload.
 */
package top.welvanex.pinpintongqin._div._mytrip.retrofit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import top.welvanex.pinpintongqin.network.ApiResponse

/**
 * Every method suspends, so it must be called from a coroutine.
 */
interface ApiService {

    /**
     * 查看司机发布的行程
     */
    @FormUrlEncoded
    @POST("driver/GetMyTripListCom.php")
    suspend fun getMyTripListCom(@Field("currentPage") currentPage: Int):
            ApiResponse<MutableList<Trip>>

    /**
     * 查看司机发布的行程
     */
    @FormUrlEncoded
    @POST("driver/GetMyTripListComNo.php")
    suspend fun getMyTripListComNo(@Field("currentPage") currentPage: Int):
            ApiResponse<MutableList<Trip>>

    /**
     * 取消出车
     */
    @FormUrlEncoded
    @POST("driver/CancelMyTrip.php")
    suspend fun cancelMyTrip(@Field("tripId") tripId: String): ApiResponse<Nothing>
}

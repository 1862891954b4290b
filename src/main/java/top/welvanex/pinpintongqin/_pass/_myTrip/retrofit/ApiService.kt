/*
 * Declares Retrofit endpoints for a passenger's trips: two paged lists, unfinished and finished,
 * each posting currentPage as a form field and returning ApiResponse of PassTrip, and a cancel
 * call posting tripId with an untyped payload.
 */
package top.welvanex.pinpintongqin._pass._myTrip.retrofit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import top.welvanex.pinpintongqin.network.ApiResponse

/**
 * All three methods are suspend functions, so callers must invoke them from a coroutine.
 */
interface ApiService {
    /**
     * 未完成的行程列表
     */
    @FormUrlEncoded
    @POST("passenger/GetMyTripList.php")
    suspend fun getMyTripListComNo(@Field("currentPage") currentPage: Int):
            ApiResponse<List<PassTrip>>

    /**
     * 已完成的行程列表
     */
    @FormUrlEncoded
    @POST("passenger/GetMyTripListCom.php")
    suspend fun getMyTripListCom(@Field("currentPage") currentPage: Int):
            ApiResponse<List<PassTrip>>

    /**
     * 取消已预约的行程
     * tripId    行程id
     */
    @FormUrlEncoded
    @POST("passenger/CancelMyTrip.php")
    suspend fun cancelMyTrip(@Field("tripId") tripId: String):
            ApiResponse<*>

}

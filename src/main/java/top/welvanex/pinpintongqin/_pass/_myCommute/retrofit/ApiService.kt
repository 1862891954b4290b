/*
 * Declares the Retrofit endpoints for a passenger's commute routes: fetching one page of routes,
 * switching whether a route accepts invitations, and deleting a route. Each is a suspend function
 * that posts form-encoded fields, so it must be called from a coroutine, and each result arrives
 * wrapped in ApiResponse.
 */
package top.welvanex.pinpintongqin._pass._myCommute.retrofit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import top.welvanex.pinpintongqin.network.ApiResponse

interface ApiService {
    // 获取通勤里程
    @POST("passenger/GetCommuteRouteList.php")
    @FormUrlEncoded
    suspend fun getCommuteRouteList(
        @Field("currentPage") currentPage: Int
    ): ApiResponse<List<PassCommuteRoute>>

    // 更新通勤里程送的是否接受顺风车
    @POST("passenger/UpdCommuteRouteInvite.php")
    @FormUrlEncoded
    suspend fun updCommuteRouteInvite(
        @Field("routeId") routeId: String,   // 记录Id
        @Field("isInvite") isInvite: Int     // 是否可邀约
    ): ApiResponse<Any?>

    // 删除通勤里程
    @POST("passenger/DeleteCommuteRoute.php")
    @FormUrlEncoded
    suspend fun deleteCommuteRoute(
        @Field("routeId") routeId: String,   // 记录Id
    ): ApiResponse<Any?>
}

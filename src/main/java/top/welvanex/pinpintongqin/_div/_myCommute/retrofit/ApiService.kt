/*
 * Declares suspend Retrofit endpoints for commute routes: creating a trip, setting a route's
 * delegate flag, listing routes and deleting a route by id, each answering with an ApiResponse.
 */
package top.welvanex.pinpintongqin._div._myCommute.retrofit

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import top.welvanex.pinpintongqin.network.ApiResponse

interface ApiService {

    /**
     * The RequestBody is sent as given, so the caller sets its content and media type.
     */
    @POST("driver/CreateTrip.php")
    suspend fun createTrip(
        @Body body: RequestBody
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST("driver/UpdCommuteRouteDelegate.php")
    suspend fun updCommuteRouteDelegate(
        @Field("routeId") routeId: String,
        @Field("isDelegate") isDelegate: Int
    ): ApiResponse<*>

    @POST("driver/GetCommuteRouteList.php")
    suspend fun getCommuteRouteList(): ApiResponse<List<DivCommuteRoute>>

    @FormUrlEncoded
    @POST("driver/DeleteCommuteRoute.php")
    suspend fun deleteCommuteRoute(@Field("routeId") routeId: String): ApiResponse<*>
}

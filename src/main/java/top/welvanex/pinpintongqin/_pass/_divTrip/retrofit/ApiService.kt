/*
 * Declares the Retrofit calls for finding and joining shared trips as a passenger: listing routes,
 * listing trips by route, district or invitation, counting trips per district, and applying to
 * join. Every call is a suspend POST whose result comes back wrapped in ApiResponse.
 */
package top.welvanex.pinpintongqin._pass._divTrip.retrofit

import top.welvanex.pinpintongqin._comm.model.StatisticsResponse
import top.welvanex.pinpintongqin.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @POST("passenger/GetRouteListForSelect.php")
    suspend fun getPassRouteListForSelect(): ApiResponse<List<PassRoute>>

    @POST("passenger/GetDivTripByRoute.php")
    suspend fun getPassDivTripListByRoute(@Body body: ReqForSearchDivTripByRoute): ApiResponse<List<PassDivTrip>>


    @POST("passenger/GetDivTripDistrictCnt.php")
    suspend fun getDivTripDistrictCnt(@Body body: ReqSearchDivTripCnt): ApiResponse<StatisticsResponse>

    @POST("passenger/GetDivTripByDistrict.php")
    suspend fun getDivTripByDistrict(@Body body: ReqForSearchDivTripByDistrict): ApiResponse<List<PassDivTrip>>

    @POST("passenger/ApplyJoinDivTrip.php")
    suspend fun applyJoinDivTrip(@Body body: ReqApplyJoinTrip): ApiResponse<String>

    /**
     * The invited-trip lookup sends its three values as form fields rather than a request object,
     * so it needs this form encoding.
     */
    @FormUrlEncoded
    @POST("passenger/GetDivTripByInvited.php")
    suspend fun getDivTripByInvited(
        @Field("divTripId") divTripId: String,
        @Field("tomorrow") tomorrow: String,
        @Field("currentPage") currentPage: Int):ApiResponse<List<PassDivTrip>>

}

/*
 * Declares the Retrofit endpoints for a driver's view of passenger routes. They count and list
 * routes and passenger stations inside the visible map area, list the driver's own trips, page
 * through routes that go along with one trip, and send an invitation. Every call is a suspend
 * function, so it must run inside a coroutine. Each result arrives wrapped in ApiResponse.
 */
package top.welvanex.pinpintongqin._div._passRoute.retrofit

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import top.welvanex.pinpintongqin._comm.model.StatisticsResponse
import top.welvanex.pinpintongqin._createCommute.retrofit.PassNeedStation
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqSearchRouteCnt
import top.welvanex.pinpintongqin.network.ApiResponse

/**
 * Retrofit builds the implementation at runtime from these annotations, and each relative path
 * resolves against the base URL of the Retrofit instance. Body parameters are serialized by the
 * configured converter, while the single FormUrlEncoded method sends tripId and currentPage as
 * form fields instead.
 */
interface ApiService {
    // 获取区域搜索结果

    /**
     * 按照地图视野内拼途中的数量
     * @param body ReqSearchRouteCnt
     * @return StatisticsResponse
     */
    @POST("driver/GetPassRouteDistrictCnt.php")
    suspend fun getPassRouteDistrictCnt(
        @Body body: ReqSearchRouteCnt
    ): ApiResponse<StatisticsResponse>

    /**
     * 按照地图视野内的拼途
     * @param body
     * ReqSearchRouteByDistrict
     * @return List<DistrictPassRoute>
     */
    @POST("driver/GetPassRouteByDistrict.php")
    suspend fun getPassRouteByDistrict(
        @Body body: ReqSearchRouteByDistrict
    ): ApiResponse<List<DistrictPassRoute>>

    /**
     * 地图视野内规划线路范围内的乘客点数量
     * @param body ReqSearchRouteCnt
     * @return List<PassNeedStation>
     */
    @POST("driver/GetPassNeedStationByMap.php")
    suspend fun getPassNeedStationByMap(
        @Body body: ReqSearchRouteCnt
    ): ApiResponse<List<PassNeedStation>>

    // 获取与我拼途的司机

    /**
     * 获取与我拼途的司机列表
     * @return List<MyTrip>
     */
    @POST("driver/GetMyTripListForSelect.php")
    suspend fun getMyTripListForSelect(): ApiResponse<List<MyTrip>>

    /**
     * 获取与TripID司机同路的其他用户
     * @param tripId 司机的拼途ID
     * @param currentPage 返回的当前页
     * @return List<EnPassRoute>
     */
    @FormUrlEncoded
    @POST("driver/GetEnPassRoutesByMyTrip.php")
    suspend fun getEnPassRoutesByMyTrip(
        @Field("tripId") tripId: String,
        @Field("currentPage") currentPage: Int
    ): ApiResponse<List<EnPassRoute>>

    /**
     * 司机发起拼途邀请
     * @param body ReqInvitePassenger
     * @return Int
     */
    @POST("driver/InvitePassenger.php")
    suspend fun invitePassenger(
        @Body body: ReqInvitePassenger
    ): ApiResponse<Int>

}

/*
 * Declares the Retrofit endpoints for driver and passenger commute routes, driver trips, and map
 * data on passenger demand. Each is a suspend POST that sends one request object as its body. The
 * result is an ApiResponse wrapping either a String or a list of map points.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

import retrofit2.http.Body
import retrofit2.http.POST

import top.welvanex.pinpintongqin.network.ApiResponse

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that builds
 * this interface. Both map-data calls take the same ReqSearchRouteCnt body.
 */
interface ApiService {
    /**
     * 司机创建顺风车路线
     */
    @POST("driver/CreateCommuteRoute.php")
    suspend fun divCreateCommuteRoute(@Body body: ReqCreateCommuteRoute): ApiResponse<String>

    /**
     * 司机修改顺风车路线
     */
    @POST("driver/ModifyCommuteRoute.php")
    suspend fun divModifyCommuteRoute(@Body body: ReqModifyCommuteRoute): ApiResponse<String>

    /**
     * 司机创建行程
     */
    @POST("driver/CreateTrip.php")
    suspend fun divCreateTrip(@Body body: ReqCreateTrip): ApiResponse<String>

    /**
     * 司机获取热点地图数据
     */
    @POST("driver/GetPassNeedHotMapData.php")
    suspend fun getPassNeedHotMapData(@Body body: ReqSearchRouteCnt): ApiResponse<List<PassNeedHot>>


    /**
     * 司机获取乘客需求的站点
     */
    @POST("driver/GetPassNeedStationByMap.php")
    suspend fun getPassNeedStationByMap(@Body body: ReqSearchRouteCnt): ApiResponse<List<PassNeedStation>>

    /**
     * 乘客创建顺风车路线
     */
    @POST("passenger/CreateCommuteRoute.php")
    suspend fun passCreateCommuteRoute(@Body body: PassReqCreateCommuteRoute): ApiResponse<String>

    /**
     * 乘客修改顺风车路线
     */
    @POST("passenger/ModifyCommuteRoute.php")
    suspend fun passModifyCommuteRoute(@Body body: PassReqModifyCommuteRoute): ApiResponse<String>
}

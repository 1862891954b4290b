/*
 * Declares Retrofit suspend POST endpoints for trip and notification counts and for adding,
 * deleting and reading a licence plate. Only the two count calls declare a nullable result. Add
 * and delete send the plate as the form field licensePlate.
 */
package top.welvanex.pinpintongqin.retorfit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import top.welvanex.pinpintongqin.network.ApiResponse

interface ApiService {

    //获取行程数量
    @POST("driver/GetMyTripListComNoCnt.php")
    suspend fun getMyTripListComNoCnt(): ApiResponse<Int>?

    //获取通知数量
    @POST("notification/GetNotificationCnt.php")
    suspend fun getNotificationCnt(): ApiResponse<Int>?

    @FormUrlEncoded
    @POST("driver/AddLicensePlate.php")
    suspend fun addLicensePlate(
        @Field("licensePlate") plate: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("driver/DeleteLicensePlate.php")
    suspend fun deleteLicensePlate(
        @Field("licensePlate") plate: String
    ): ApiResponse<Any>

    @POST("driver/GetLicensePlate.php")
    suspend fun getLicensePlate(): ApiResponse<String>
}

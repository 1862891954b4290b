/*
 * Declares Retrofit suspend endpoints: two form-encoded POSTs send one tripId field and return
 * ApiResponse wrappers, while one JSON POST sends a PassengersLocationRequest and returns a
 * ShareLocationResponse.
 */
package top.welvanex.pinpintongqin._div._startTrip.retrofit

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

import top.welvanex.pinpintongqin._shareLocation.ShareLocationResponse
import top.welvanex.pinpintongqin.network.ApiResponse

interface ApiService {
    @FormUrlEncoded
    @POST("driver/GetTripPassengers.php")
    suspend fun getTripPassengers(
        @Field("tripId") tripId: String
    ): ApiResponse<List<PassengerInfo>>

    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL,
     * unlike the two relative paths.
     */
    @Headers("Content-Type: application/json")
    @POST("/swoole/get/passengers/location")
    suspend fun getPassengersLocation(
        @Body request: PassengersLocationRequest
    ): ShareLocationResponse<List<PassengerLocation>>

    @FormUrlEncoded
    @POST("driver/SendStartTripNotice.php")
    suspend fun sendStartTripNotice(
        @Field("tripId") tripId: String
    ): ApiResponse<Unit>
}

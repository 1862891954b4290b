/*
 * Retrofit endpoint that posts a trip location request and returns the driver's coordinates.
 */
package top.welvanex.pinpintongqin._pass._startTrip.retrofit

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import top.welvanex.pinpintongqin._shareLocation.ShareLocationResponse

interface ApiService {
    @Headers("Content-Type: application/json")
    @POST("/swoole/get/driver/location")
    suspend fun getDriverLocation(@Body request: DriverLocationRequest): ShareLocationResponse<DriverLatLng?>
}

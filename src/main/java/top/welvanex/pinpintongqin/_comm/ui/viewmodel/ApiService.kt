/*
 * Declares the Retrofit calls for the server's address suggestions: one fetches stored suggestions
 * for a keyword, the other stores new ones under that keyword.
 */
package top.welvanex.pinpintongqin._comm.ui.viewmodel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import top.welvanex.pinpintongqin.network.ApiResponse

// API 服务
interface ApiService {
    @FormUrlEncoded
    @POST("addressSuggest/GetAddressSuggest.php")
    suspend fun getAddressSuggest(
        @Field("keyword") keyword: String
    ): ApiResponse<String>

    /**
     * Returns no body, so callers only wait for the call to finish or fail.
     */
    @FormUrlEncoded
    @POST("addressSuggest/AddAddressSuggest.php")
    suspend fun addAddressSuggest(
        @Field("keyword") keyword: String,
        @Field("suggest") suggest: String
    )

}

package top.welvanex.pinpintongqin.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import top.welvanex.pinpintongqin._comm.ToolKit

/**
 * The one Retrofit of the app. Every request carries the token and user id of AuthInterceptor.
 * The base URL is ToolKit.BASE_URL unless the system property `pinpin.baseUrl` names another
 * (runs and tests point the app at the backend stand-in on this machine with it).
 */
object RetrofitClient {
    private val authInterceptor = AuthInterceptor()

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .build()

    val client: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("pinpin.baseUrl") ?: ToolKit.BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun updateAuthToken(token: String, userId: String) {
        authInterceptor.updateUserInfo(token, userId)
    }
}

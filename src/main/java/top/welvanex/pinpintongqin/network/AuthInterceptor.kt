/*
 * Adds bearer token, user id, version and OS headers to every OkHttp request, replacing any
 * headers with the same names. Later requests use the values last set by updateUserInfo.
 */
package top.welvanex.pinpintongqin.network

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    //固定信息
    @Volatile
    private var currentToken: String = ""
    @Volatile
    private var userId: String = ""
    @Volatile
    private var version: Int = 1

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()
            .header("authorization", "Bearer $currentToken")
            .header("x-user-id", userId)
            .header("version", version.toString())   // 可选，设置固定头信息
            .header("os", "android")  // 可选，设置固定头信息
            .build()

        return chain.proceed(newRequest)
    }

    /**
     * The two volatile writes are not atomic together, so a concurrent request can send the new
     * token with the old id.
     */
    fun updateUserInfo(newToken: String, newUserId: String) {
        this.currentToken = newToken
        this.userId = newUserId
    }
}

/*
 * Declares the Retrofit endpoints for the login flow: sending a verification code to a telephone
 * number, logging in with a code, and setting the user type. Each is a suspend call that posts
 * form-encoded fields and returns its result wrapped in ApiResponse.
 */
package top.welvanex.pinpintongqin._login.retrofit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import top.welvanex.pinpintongqin.network.ApiResponse

interface ApiService {

    // 获取验证码
    @FormUrlEncoded
    @POST("login/SendVerificationCode.php")
    suspend fun getVerificationCode(@Field("telephone") telephone: String,
                                    @Field("regIdForPush") regIdForPush: String): ApiResponse<String>

    // 登录
    @FormUrlEncoded
    @POST("login/LoginForAndroid.php")
    suspend fun loginForAndroid(@Field("telephone") telephone: String,
                                @Field("verifyCode") verifyCode: String,
                                @Field("regIdForPush") regIdForPush: String,
                                @Field("versionCode") versionCode: Int): ApiResponse<ResLogin>

    // 设置用户类型
    @FormUrlEncoded
    @POST("login/SetUserType.php")
    suspend fun setUserType(@Field("userType") userType: Int):ApiResponse<Any>

}

package top.welvanex.pinpintongqin._profile.retrofit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import top.welvanex.pinpintongqin.network.ApiResponse

/**
 *
 * <pre>
 *     desc   : 个人中心/设置 ApiService
 * </pre>
 */
interface ApiService {

    /**
     * 个人中心-我的车牌号-更新车牌
     */
    @FormUrlEncoded
    @POST("profile/UpdLicensePlate.php")
    suspend fun updLicensePlate(
        @Field("licensePlate") licensePlate: String,
    ): ApiResponse<Nothing?>

    /**
     * 设置-车牌更新-获取车牌号
     */
    @POST("profile/GetLicensePlate.php")
    suspend fun getLicensePlate(): ApiResponse<String>

    /**
     * 设置-意见反馈
     */
    @FormUrlEncoded
    @POST("profile/InsertSuggest.php")
    suspend fun insertSuggest(
        @Field("suggestInfo") suggestInfo: String,
    ): ApiResponse<Nothing?>

    /**
     * 设置-用户类型更新
     */
    @FormUrlEncoded
    @POST("profile/UpdUserType.php")
    suspend fun updUserType(
        @Field("userType") userType: String,
    ): ApiResponse<Nothing?>

    /**
     * 设置-账号注销
     */
    @POST("profile/DeleteUser.php")
    suspend fun deleteUser(): ApiResponse<Nothing?>

}

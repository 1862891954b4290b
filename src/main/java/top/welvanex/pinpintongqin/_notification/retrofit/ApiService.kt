package top.welvanex.pinpintongqin._notification.retrofit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import top.welvanex.pinpintongqin.network.ApiResponse

/**
 * Retrofit API接口定义
 */
interface ApiService {

    /**
     * 获取消息通知列表
     */
    @FormUrlEncoded
    @POST("notification/GetNotificationList.php")
    suspend fun getNotificationList(
        @Field("isRead") isRead: String,
        @Field("currentPage") currentPage: Int = 1
    ): ApiResponse<List<Notification>?>

    /**
     * 阅读消息
     */
    @FormUrlEncoded
    @POST("notification/ReadNotification.php")
    suspend fun readNotification(
        @Field("notificationId") notificationId: String
    ): ApiResponse<String?>

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("notification/DeleteNotification.php")
    suspend fun deleteNotification(
        @Field("notificationId") notificationId: String
    ): ApiResponse<String?>

    /**
     * (乘客端)重新拼车申请
     */
    @FormUrlEncoded
    @POST("passenger/ReapplyJoinDivTrip.php")
    suspend fun reapplyJoinDivTrip(
        @Field("notificationId") notificationId: String,
        @Field("offerPrice") offerPrice: Int,
    ): ApiResponse<String>

    /**
     * (司机)拼车申请通过
     */
    @FormUrlEncoded
    @POST("driver/AcceptPassJoinTripApply.php")
    suspend fun acceptPassJoinTripApply(
        @Field("notificationId") notificationId: String
    ): ApiResponse<NotificationStatusChange>

    /**
     * （司机）拒绝拼车申请
     */
    @FormUrlEncoded
    @POST("driver/RefusePassJoinTripApply.php")
    suspend fun refusePassJoinTripApply(
        @Field("notificationId") notificationId: String,
        @Field("reason") reason: String
    ): ApiResponse<NotificationStatusChange>

    // ========================乘客端=================================

    /**
     * （乘客）放弃拼车
     */
    @FormUrlEncoded
    @POST("passenger/AbandonApplyJoinDivTrip.php")
    suspend fun abandonApplyJoinDivTrip(
        @Field("notificationId") notificationId: String
    ): ApiResponse<String?>

    /**
     * (乘客端)取消拼车申请
     */
    @FormUrlEncoded
    @POST("passenger/ApplyJoinDivTripCancel.php")
    suspend fun applyJoinDivTripCancel(
        @Field("notificationId") notificationId: String,
    ): ApiResponse<NotificationStatusChange>

}

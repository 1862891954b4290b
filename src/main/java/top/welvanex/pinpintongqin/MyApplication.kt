/*
 * At process start, touches RetrofitClient.client so the client exists before any screen uses it,
 * then registers three notification channels. initJPush turns on debug mode, disables the smart
 * push, geofence and data insight features, and calls init last.
 */
package top.welvanex.pinpintongqin

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import top.welvanex.pinpintongqin.network.RetrofitClient

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // 程序一运行，就初始化网络
        RetrofitClient.client
        // 通知渠道
        createNotificationChannel(this)
    }

    /**
     * Notifications target these channels by their ID strings, and Android does not let the app
     * change a channel's importance after creation. Creating the same channel again only updates
     * its name.
     */
    fun createNotificationChannel(context: Context) {
        // 注意：通道的 ID 不要改变
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tripStatusChannelName = "行程变更"
        val tripStatusImportance = NotificationManager.IMPORTANCE_DEFAULT
        val tripStatusChannel = NotificationChannel("tripStatus", tripStatusChannelName, tripStatusImportance)
        notificationManager.createNotificationChannel(tripStatusChannel)
        val acceptInviteChannelName = "顺路邀请"
        val acceptInviteImportance = NotificationManager.IMPORTANCE_DEFAULT
        val acceptInviteChannel = NotificationChannel("acceptInvite", acceptInviteChannelName, acceptInviteImportance)
        notificationManager.createNotificationChannel(acceptInviteChannel)

        val marketChannelName = "营销服务"
        // Marketing notifications appear without sound, unlike the two default-importance
        // channels.
        val marketImportance = NotificationManager.IMPORTANCE_LOW
        val marketChannel = NotificationChannel("market", marketChannelName, marketImportance)
        notificationManager.createNotificationChannel(marketChannel)
    }

    fun initJPush(context: Context) {
        JPushInterface.setDebugMode(true)
        JPushInterface.setSmartPushEnable(context, false) // 禁用智能推送
        JPushInterface.setGeofenceEnable(context, false) // 禁用地理围栏
        JPushInterface.setDataInsightsEnable(context, false) // 禁用数据统计
        JCollectionAuth.enableAppTerminate(this, false)
        // init comes after all the settings calls.
        JPushInterface.init(this) // 保留基础功能
    }
}

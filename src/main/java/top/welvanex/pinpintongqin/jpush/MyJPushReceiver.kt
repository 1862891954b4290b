/*
 * Handles JPush callbacks. Custom and arrived messages are ignored, a new registration id is
 * stored through AppDataStore, and opening a notification launches MainActivity.
 */
package top.welvanex.pinpintongqin.jpush

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import kotlinx.coroutines.runBlocking

import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin._comm.AppDataStore

class MyJPushReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context, message: CustomMessage) {
    }

    override fun onRegister(context: Context, registrationId: String) {
        // 保存当前 registrationId 用于推送
        runBlocking {
            // runBlocking holds the callback thread until the save finishes.
            AppDataStore.saveRegIdForPush(context,registrationId)
        }
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        val launchIntent = Intent(context, MainActivity::class.java)
        launchIntent.putExtra("openFromMsg", "Y")
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP drops any
        // activities above an existing MainActivity.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(launchIntent) // 打开 APP
    }
}

// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service.JPushMessageReceiver): the
// BroadcastReceiver the app subclasses. onReceive dispatches JPush's broadcasts (action
// JPushInterface.ACTION_RECEIVE_MESSAGE with the kind in EXTRA_ACTION, or the kind as the action
// itself) to onRegister, onMessage, onNotifyMessageArrived and onNotifyMessageOpened. So a tapped
// notification is a broadcast with kind ACTION_NOTIFICATION_OPENED.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns each incoming broadcast into at most one callback: the kind is the action itself, or the
 * EXTRA_ACTION string when the action is ACTION_RECEIVE_MESSAGE. A null or unknown kind does
 * nothing, and a registration broadcast without an id is dropped. Message and notification fields
 * are copied from the intent's extras, and a missing notification id becomes 0.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getAction();
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(kind)) kind = intent.getStringExtra(JPushInterface.EXTRA_ACTION);
        if (kind == null) return;
        switch (kind) {
            case JPushInterface.ACTION_REGISTRATION_ID: {
                String regId = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
                if (regId != null) onRegister(context, regId);
                break;
            }
            case JPushInterface.ACTION_MESSAGE_RECEIVED: {
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                m.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                m.contentType = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
                m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                onMessage(context, m);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage n = new NotificationMessage();
        n.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        n.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        n.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        n.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        n.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return n;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}

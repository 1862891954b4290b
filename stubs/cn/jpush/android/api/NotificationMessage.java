// Stand-in for JPush's NotificationMessage (cn.jpush.android.api.NotificationMessage): a notification as
// JPushMessageReceiver.onNotifyMessageArrived / onNotifyMessageOpened get it.
package cn.jpush.android.api;

/**
 * A plain holder of notification fields, with a toString that joins them.
 */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title="
                + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}

// Stand-in for JPush's CustomMessage (cn.jpush.android.api.CustomMessage): a custom (pass-through) message
// as JPushMessageReceiver.onMessage gets it.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}

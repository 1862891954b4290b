// Stand-in for a renamed internal of androidx.datastore (the handler of undelivered messages) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.deviceid;

public interface UndeliveredHandler {
    void onUndelivered(QueuedMessage message, Throwable cause);
}

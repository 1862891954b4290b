// Stand-in for a renamed internal of androidx.datastore (the message queue's consumer) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.deviceid;

public interface MessageConsumer {
    void consume(QueuedMessage message);
}

// Stand-in for a renamed internal of androidx.datastore (a queued update message) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.deviceid;

public class QueuedMessage {
}

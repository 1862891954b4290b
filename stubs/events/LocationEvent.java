// Stand-in for a renamed internal of Tencent's location SDK (a dispatcher state) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package events;

public class LocationEvent {
    public void quitSafely() {
    }
}

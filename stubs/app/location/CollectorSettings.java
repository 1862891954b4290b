// Stand-in for a renamed internal of Tencent's location SDK (collector switches) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

public final class CollectorSettings {
    public static volatile boolean throttleWifi = true;
}

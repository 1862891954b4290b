// Stand-in for a renamed internal of Tencent's location SDK (request counters) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

public final class Statistics {
    public static final Statistics INSTANCE = new Statistics();

    public int wifiRequests;
    public int cellRequests;
}

// Stand-in for an R8-merged internal of Tencent's location SDK (here its remote log) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package remote;

public final class RemoteConfigManager {
    /** Sends a line to the remote log; nothing is sent here. */
    public static void report(String line) {
    }
}

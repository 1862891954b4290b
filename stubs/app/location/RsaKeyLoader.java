// Stand-in for a renamed internal of Tencent's location SDK (RSA key download and request stats) that the
// decompiled app/savedstate/registry/BeaconNetworkClient.java and app/dispatch/TaskDispatcher.java use;
// only the called members.
package app.location;

public final class RsaKeyLoader {
    /** Downloads the key at url and hands it to the callback; nothing is fetched here. */
    public static void load(String url, KeyUpdateCallback callback) {
    }

    /** Records one request's statistics; nothing is kept here. */
    public static void logRequestStats(String url, boolean gzip, long startTime, int code, boolean success,
                                       long cost, long requestLength, long responseLength) {
    }
}

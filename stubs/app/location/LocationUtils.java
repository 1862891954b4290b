// Stand-in for a renamed internal of Tencent's location SDK (its debug switches, logger and Wi-Fi
// helpers) that the decompiled gaya ProviderMessageHandler calls; only the called members.
package app.location;

import android.content.Context;
import android.util.Log;

public final class LocationUtils {
    public static boolean debugEnabled;
    public static boolean nativeLogEnabled;
    public static boolean permissionDenied;

    private LocationUtils() {
    }

    public static boolean isTraceEnabled() {
        return false;
    }

    public static boolean isRemoteLogEnabled() {
        return false;
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static boolean isWifiNotScannable(Context context) {
        return false;
    }

    /** The connected access point as JSON ({"mac":...}), or "{}" when there is none. */
    public static String getConnectedWifiJson(Context context) {
        return "{}";
    }
}

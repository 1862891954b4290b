// Stand-in for a renamed internal of Tencent's location SDK (its debug switches, log, math and Wi-Fi
// helpers) that the decompiled app/location, app/dispatch/TaskDispatcher.java and gaya
// ProviderMessageHandler use; only the called members.
package app.location;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public final class LocationUtils {
    public static volatile boolean debugEnabled = false;
    public static boolean nativeLogEnabled;
    public static boolean permissionDenied;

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

    public static void logWifiDebug(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logException(String tag, String message, Throwable error) {
    }

    public static boolean isWifiNotScannable(Context context) {
        return false;
    }

    /** The connected access point as JSON ({"mac":...}), or "{}" when there is none. */
    public static String getConnectedWifiJson(Context context) {
        return "{}";
    }

    /** Quits the thread after the delay (at once for 0 or less). */
    public static void quitThreadDelayed(HandlerThread thread, Handler handler, long delayMillis) {
        LocationLog.quitThreadDelayed(thread, handler, delayMillis);
    }

    /** Copies src into dst row by row. */
    public static void copy(double[][] dst, double[][] src) {
        for (int i = 0; i < dst.length && i < src.length; i++) {
            System.arraycopy(src[i], 0, dst[i], 0, Math.min(src[i].length, dst[i].length));
        }
    }

    /** Standard deviation of data around mean. */
    public static double deviation(double[] data, double mean) {
        return LocationLog.standardDeviation(data, mean);
    }
}

// Stand-in for a renamed internal of Tencent's location SDK (its debug log and math helpers) that the
// decompiled app/location and app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

import android.os.Handler;
import android.os.HandlerThread;

public final class LocationUtils {
    public static volatile boolean debugEnabled = false;

    public static void logWifiDebug(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logException(String tag, String message, Throwable error) {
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

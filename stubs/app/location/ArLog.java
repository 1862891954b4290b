// Stand-in for a renamed internal of Tencent's location SDK (its activity-recognition logger) that the
// decompiled app/location, app/compat/CompatUtils.java, app/deviceid/AppHelper.kt and
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

import android.util.Log;


public final class ArLog {
    public static volatile boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoggable() {
        return enabled;
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void i(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message, Throwable error) {
        if (enabled) {
            Log.e(tag, String.valueOf(message), error);
        }
    }

    public static void logError(String tag, String message, Throwable error) {
        error(tag, message, error);
    }

    public static void logInfo(String tag, String message) {
        i(tag, message);
    }

    /** Reports a line to the SDK's remote log; nothing is sent here. */
    public static void report(String tag, String message) {
        debug(tag, message);
    }
}

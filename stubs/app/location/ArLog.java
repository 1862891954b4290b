// Stand-in for a renamed internal of Tencent's location SDK (its activity-recognition and trace logger) that
// the decompiled app/location, app/compat/CompatUtils.java, app/deviceid/AppHelper.kt,
// app/dispatch/TaskDispatcher.java and gaya ProviderMessageHandler use; only the called members.
package app.location;

import android.content.Context;
import android.util.Log;

public final class ArLog {
    /** The app context the SDK was started with, or null. */
    public static Context context;

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isLoggable() {
        return false;
    }

    public static void debug(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void write(String tag, String line) {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
    }

    public static void logInfo(String tag, String message) {
    }

    /** Reports a line to the SDK's remote log; nothing is sent here. */
    public static void report(String tag, String message) {
    }
}

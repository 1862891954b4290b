// Stand-in for a renamed internal of Tencent's location SDK (its activity-recognition logger) that the
// decompiled app/location, app/compat/CompatUtils.java, app/deviceid/AppHelper.kt and
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public final class ArLog {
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

    public static void error(String tag, String message, Throwable error) {
    }

    public static void logError(String tag, String message, Throwable error) {
    }

    public static void logInfo(String tag, String message) {
    }

    /** Reports a line to the SDK's remote log; nothing is sent here. */
    public static void report(String tag, String message) {
    }
}

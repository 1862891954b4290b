// Stand-in for a renamed internal of Tencent's location SDK (its trace/error log) that the decompiled
// gaya ProviderMessageHandler writes to; only the called members, written to android.util.Log.
package app.location;

import android.content.Context;
import android.util.Log;

public final class ArLog {
    /** The app context the SDK was started with, or null. */
    public static Context context;

    private ArLog() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void write(String tag, String line) {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

// Stand-in for a renamed internal of Tencent's location SDK (its error log) that the decompiled
// app/location/GnssReport.java use; only the called members.
package app.compat;

import android.util.Log;

public final class LogUtil {
    public static void error(String tag, String message, Throwable error) {
        Log.e(String.valueOf(tag), String.valueOf(message), error);
    }
}

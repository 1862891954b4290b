// Stand-in for a renamed internal of Tencent's location SDK (its core log and context) that the decompiled
// app/location use; only the called members.
package app.location;

import android.content.Context;
import android.util.Log;


public final class LocationSdk {
    public static volatile Context context;
    public static volatile boolean debugEnabled = false;
    private static final CryptoContext cryptoContext = new CryptoContext();

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static CryptoContext getCryptoContext() {
        return cryptoContext;
    }
}

// Stand-in for a renamed internal of Tencent's location SDK (its core log and context) that the decompiled
// app/location use; only the called members.
package app.location;

import android.content.Context;

public final class LocationSdk {
    public static volatile Context context;
    private static final CryptoContext cryptoContext = new CryptoContext();

    public static boolean isDebugEnabled() {
        return false;
    }

    public static void debug(String tag, String message) {
    }

    public static void log(String tag, String message) {
    }

    public static CryptoContext getCryptoContext() {
        return cryptoContext;
    }
}

// Stand-in for a renamed internal of Tencent's location SDK (Base64 helpers) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import android.util.Base64;

public final class Base64Utils {
    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

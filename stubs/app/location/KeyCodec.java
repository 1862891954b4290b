// Stand-in for a renamed internal of Tencent's location SDK (its key text decoder) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.location;

import android.util.Base64;

public final class KeyCodec {
    /** Base64 text to bytes; null for null or bad input. */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

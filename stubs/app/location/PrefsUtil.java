// Stand-in for a renamed internal of Tencent's location SDK (its preferences lookup) that the decompiled
// app/location/PrefsObserver.java use; only the called members.
package app.location;

import android.content.SharedPreferences;

public final class PrefsUtil {
    /** The named preferences; none here. */
    public static SharedPreferences getPreferences(String name) {
        return null;
    }
}

// Stand-in for a renamed internal of Tencent's location SDK (its preferences lookup) that the decompiled
// app/location/PrefsObserver.java use; only the called members.
package app.location;

import android.content.Context;
import android.content.SharedPreferences;


public final class PrefsUtil {
    public static SharedPreferences getPreferences(String name) {
        Context context = LocationSdk.context;
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

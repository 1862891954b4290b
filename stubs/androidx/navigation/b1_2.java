// Stand-in for an R8-renamed internal of androidx.navigation (NavType) that the decompiled
// androidx/navigation/z0_2.kt and g_2.java extend; only the members they override or call.
package androidx.navigation;

import android.os.Bundle;

public abstract class b1_2<T> {
    public b1_2(boolean nullableAllowed) {
    }

    /** Reads the value stored under key. */
    public abstract T a(Bundle bundle, String key);

    /** The type's name. */
    public abstract String b();

    /** Parses a value from its string form. */
    public abstract T d(String value);

    /** Stores value under key. */
    public abstract void e(String key, Bundle bundle, T value);
}

// Stand-in for a renamed internal of androidx.core (ResourcesCompat's color state list cache) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package res;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ResourceCache {
    public static final Object lock = new Object();
    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> cache = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();
}

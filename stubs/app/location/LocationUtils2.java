// Stand-in for a renamed internal of Tencent's location SDK (its emptiness checks, map config lookup,
// app-context access and scan-list check) that the decompiled app/compat/CompatUtils.java,
// app/deviceid/AppHelper.kt, app/location and gaya ProviderMessageHandler use; only the called members.
package app.location;

import android.content.Context;

import java.util.Collection;
import java.util.List;

public final class LocationUtils2 {
    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return isEmpty(bytes);
    }

    public static boolean isByteArrayEmpty(byte[] bytes) {
        return isEmpty(bytes);
    }

    public static boolean isEmptyString(String s) {
        return s == null || s.isEmpty();
    }

    /** The map config of the given kind. */
    public static MapConfig getMapConfig(int kind) {
        return new MapConfig();
    }

    public static Context getAppContext() {
        return null;
    }

    public static boolean isInvalidScanList(List scanResults) {
        return scanResults == null || scanResults.isEmpty();
    }
}

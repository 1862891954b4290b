// Stand-in for a renamed internal of Tencent's location SDK (its emptiness checks and map config lookup)
// that the decompiled app/compat/CompatUtils.java, app/deviceid/AppHelper.kt and app/location use; only the
// called members.
package app.location;

import java.util.Collection;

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
}

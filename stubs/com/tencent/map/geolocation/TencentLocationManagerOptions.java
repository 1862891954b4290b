// Stand-in for the Tencent location SDK's TencentLocationManagerOptions (com.tencent.map.geolocation),
// only what the decompiled gaya ProviderMessageHandler reads: the extra-data lookup and the
// foreground flag. Extra data is kept in a map.
package com.tencent.map.geolocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TencentLocationManagerOptions {
    /** Whether the app is in the foreground. */
    public static boolean isForeground;

    private static final Map<String, String> extraData = new ConcurrentHashMap<>();

    private TencentLocationManagerOptions() {
    }

    public static String getExtraDataForKey(String key) {
        return key == null ? null : extraData.get(key);
    }
}

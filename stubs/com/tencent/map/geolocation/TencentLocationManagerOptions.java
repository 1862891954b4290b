// Stand-in for the Tencent location SDK's TencentLocationManagerOptions (com.tencent.map.geolocation),
// only what the decompiled gaya ProviderMessageHandler reads: the extra-data lookup (no extra data is
// set here) and the foreground flag.
package com.tencent.map.geolocation;

public final class TencentLocationManagerOptions {
    /** Whether the app is in the foreground. */
    public static boolean isForeground;

    private TencentLocationManagerOptions() {
    }

    public static String getExtraDataForKey(String key) {
        return null;
    }
}

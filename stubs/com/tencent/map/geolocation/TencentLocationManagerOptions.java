// Stand-in for a class of Tencent's location SDK (its global options) that the decompiled
// app/location/LocationLog.kt and gaya ProviderMessageHandler use: the core-log switch, the foreground
// flag and the extra-data lookup (no extra data is set here).
package com.tencent.map.geolocation;

public final class TencentLocationManagerOptions {
    public static volatile boolean startCoreLog = false;

    /** Whether the app is in the foreground. */
    public static boolean isForeground;

    public static String getExtraDataForKey(String key) {
        return null;
    }
}

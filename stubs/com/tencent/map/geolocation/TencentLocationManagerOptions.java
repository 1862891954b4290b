// Stand-in for a class of Tencent's location SDK (its global options) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package com.tencent.map.geolocation;

public final class TencentLocationManagerOptions {
    public static volatile boolean startCoreLog = false;
}

// Stand-in for the Tencent location SDK's TencentRtkJni (the native RTK positioning engine) that the decompiled com/tencent/gaya/foundation/internal/ProviderMessageHandler.java calls; only the called members. No native engine runs here: RTK never starts.
package com.tencent.tencentmap.lbssdk.officialservice;

public class TencentRtkJni {
    public static void startLog(boolean enable) {
    }

    /** Returns 1 when RTK started; here it never does, so 0. */
    public static int startRtk(String key, String password, String deviceType, String uniqueId, int interval,
            int mode, int flags, String host, int port, String format) {
        return 0;
    }

    public static void stopRtk() {
    }

    public static void setGlobalConfigStringValue(byte[] key, byte[] value) {
    }
}

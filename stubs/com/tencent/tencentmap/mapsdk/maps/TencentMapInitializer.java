// Stand-in for the Tencent map SDK's TencentMapInitializer (com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer):
// keeps the privacy consent and whether the SDK was started.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapInitializer {
    private static volatile boolean agreePrivacy;
    private static volatile boolean started;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }

    /** Starts the SDK; as with the real one, only after the privacy consent. */
    public static void start(Context context) {
        if (agreePrivacy) started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}

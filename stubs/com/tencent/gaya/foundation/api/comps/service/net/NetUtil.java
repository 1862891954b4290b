// Stand-in for a type of Tencent's "gaya" foundation API (network facts of the device) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members, plain bodies.
package com.tencent.gaya.foundation.api.comps.service.net;

import android.content.Context;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;

public final class NetUtil {
    private NetUtil() {
    }

    public static AndroidSystem.NetworkType getNetworkType(Context context) {
        return AndroidSystem.NetworkType.NET_UNKNOWN;
    }

    /** Plain body: no DNS servers are read, so "". */
    public static String getDns(Context context) {
        return "";
    }
}

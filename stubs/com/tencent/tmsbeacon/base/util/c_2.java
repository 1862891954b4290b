// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK, its logger, that the decompiled
// gaya DeleteTask logs through; only a(tag, level, format, args), written to android.util.Log.
package com.tencent.tmsbeacon.base.util;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void a(String tag, int level, String format, Object... args) {
        Log.println(level, tag == null ? "beacon" : tag, format == null ? "" : String.format(format, args));
    }
}

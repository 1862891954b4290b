// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its logger) that the decompiled
// app/savedstate/registry/BeaconNetworkClient.java, app/deviceid/AppHelper.kt,
// app/dispatch/TaskDispatcher.java and gaya DeleteTask use; only the called members.
package com.tencent.tmsbeacon.base.util;

import android.util.Log;

public final class c_2 {
    public static void a(String tag, String format, Object... args) {
    }

    public static void a(Throwable error) {
    }

    /** Writes the formatted line to android.util.Log at the given level. */
    public static void a(String tag, int level, String format, Object... args) {
        Log.println(level, tag == null ? "beacon" : tag, format == null ? "" : String.format(format, args));
    }
}

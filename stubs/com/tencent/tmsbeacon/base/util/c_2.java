// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its logger) that the decompiled
// app/savedstate/registry/BeaconNetworkClient.java, app/deviceid/AppHelper.kt and
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.base.util;

public final class c_2 {
    public static void a(String tag, String format, Object... args) {
    }

    public static void a(Throwable error) {
    }
}

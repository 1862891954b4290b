// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its error log) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.base.util;

public final class h_2 {
    public static void a(String message) {
    }
}

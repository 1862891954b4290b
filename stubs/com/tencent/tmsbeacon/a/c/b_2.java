// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its global switches) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.c;

public final class b_2 {
    public static volatile boolean d = false;
}

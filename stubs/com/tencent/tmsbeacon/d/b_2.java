// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its strategy settings) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.d;

public final class b_2 {
    private static final b_2 instance = new b_2();

    public static b_2 b() {
        return instance;
    }

    /** the allowed network failures */
    public int e() {
        return 3;
    }
}

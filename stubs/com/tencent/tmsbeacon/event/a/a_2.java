// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its event store) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.event.a;

public final class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    /** The number of stored events of the table. */
    public long b(String table) {
        return 0L;
    }
}

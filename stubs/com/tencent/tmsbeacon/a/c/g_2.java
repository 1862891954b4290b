// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its environment info) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.c;

public final class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 e() {
        return instance;
    }

    public String j() {
        return "";
    }

    public String k() {
        return "";
    }
}

// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its device info) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.c;

public final class e_2 {
    private static final e_2 instance = new e_2();

    public static e_2 l() {
        return instance;
    }

    public String q() {
        return "";
    }
}

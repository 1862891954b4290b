// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its network manager) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.base.net;

public final class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 d() {
        return instance;
    }

    public void a(int count) {
    }
}

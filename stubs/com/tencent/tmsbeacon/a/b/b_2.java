// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its scheduled report task) that
// the decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.b;

public class b_2 {
    public void a(long delay, int kind) {
    }

    public static void a(b_2 task, boolean running) {
    }
}

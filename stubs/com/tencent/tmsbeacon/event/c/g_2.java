// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (an event upload task) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.event.c;

public class g_2 {
    public void a() {
    }
}

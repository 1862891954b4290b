// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (a strategy task) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.d;

public class h_2 {
    public void c() {
    }
}

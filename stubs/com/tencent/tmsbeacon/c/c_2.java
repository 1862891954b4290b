// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (an app-start task) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.c;

import android.content.Context;

public class c_2 {
    public c_2(Context context) {
    }

    public void a() {
    }
}

// Stand-in for a renamed internal of Tencent's Bugly SDK (its logger) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.bugly.proguard;

import android.util.Log;


public final class y_2 {
    public static volatile boolean enabled = false;

    public static boolean a(String message) {
        if (enabled) {
            Log.d("CrashReport", message);
        }
        return true;
    }
}

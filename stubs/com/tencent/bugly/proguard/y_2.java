// Stand-in for a renamed internal of Tencent's Bugly SDK (its logger) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.bugly.proguard;

public final class y_2 {
    public static boolean a(String message) {
        return true;
    }
}

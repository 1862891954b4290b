// Stand-in for a renamed internal of Tencent's Bugly SDK (its logger) that the decompiled
// app/dispatch/TaskDispatcher.java and gaya TaskRunnable use; only the called members.
package com.tencent.bugly.proguard;

public final class y_2 {
    public static boolean a(String message) {
        return true;
    }

    public static boolean c(String format, Object... args) {
        return false;
    }

    /** True when the throwable was logged; nothing is, so callers print it themselves. */
    public static boolean a(Throwable error) {
        return false;
    }
}

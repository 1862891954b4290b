// Stand-in for an obfuscated Bugly internal (proguard.y, its logger) that the decompiled gaya
// TaskRunnable logs through; only c(format, args) and a(throwable).
package com.tencent.bugly.proguard;

public final class y_2 {
    private y_2() {
    }

    public static boolean c(String format, Object... args) {
        return false;
    }

    /** True when the throwable was logged; nothing is, so callers print it themselves. */
    public static boolean a(Throwable error) {
        return false;
    }
}

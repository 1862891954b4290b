// Stand-in for an obfuscated Bugly internal (proguard.x, its task handler) that the decompiled gaya
// TaskRunnable posts a task to; no handler exists here, so a() returns null.
package com.tencent.bugly.proguard;

public class x_2 {
    public static x_2 a() {
        return null;
    }

    public boolean a(Runnable task) {
        return false;
    }
}

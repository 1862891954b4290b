// Stand-in for a class of Tencent's Bugly SDK (its native crash handler) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.bugly.crashreport.crash.jni;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

public class NativeCrashHandler {
    private final CrashStore store = new CrashStore();

    public static Context a(NativeCrashHandler handler) {
        return null;
    }

    public static String b(NativeCrashHandler handler) {
        return "";
    }

    public static Object c(NativeCrashHandler handler) {
        return null;
    }

    public static CrashStore d(NativeCrashHandler handler) {
        return handler.store;
    }

    /** Whether the native library is loaded; never here. */
    public static boolean b() {
        return false;
    }

    public static void a(NativeCrashHandler handler, int key, String value) {
    }

    public void a() {
    }

    /** Where native crash records go. */
    public static class CrashStore {
        public boolean a(CrashDetailBean bean) {
            return false;
        }

        public void a(CrashDetailBean bean, long delayMillis, boolean upload) {
        }
    }
}

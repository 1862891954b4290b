// Stand-in for a renamed internal of Tencent's Bugly SDK (the native crash record reader) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.bugly.crashreport.crash.jni;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

public final class b_2 {
    /** The crash in the record directory; none here. */
    public static CrashDetailBean a(Context context, String dir, Object info) {
        return null;
    }

    public static void a(boolean keep, String dir) {
    }
}

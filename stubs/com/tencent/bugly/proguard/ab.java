// Stand-in for a renamed internal of Tencent's Bugly SDK (its file lock helper) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.bugly.proguard;

import android.content.Context;

public final class ab {
    /** Takes the named file lock within the timeout; always granted here. */
    public static boolean a(Context context, String name, long timeoutMillis) {
        return true;
    }

    public static boolean b(Context context, String name) {
        return true;
    }
}

// Stand-in for Bugly's BuglyLog (com.tencent.bugly:crashreport, not on the class path), which the
// decompiled gaya BuglyCrashMonitor/BuglyCrashListener log errors through; only e(tag, msg).
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class BuglyLog {
    private BuglyLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

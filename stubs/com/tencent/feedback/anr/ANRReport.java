// Stand-in for the legacy Bugly/RQD "feedback" ANRReport (served by no artifact) that the decompiled gaya
// BuglyCrashMonitor starts; only startANRMonitor(context).
package com.tencent.feedback.anr;

import android.content.Context;

public final class ANRReport {
    private ANRReport() {
    }

    public static void startANRMonitor(Context context) {
    }
}

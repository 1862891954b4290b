// Stand-in for the legacy Bugly/RQD "feedback" crash strategy (served by no artifact) that the decompiled
// gaya BuglyCrashMonitor configures; only the two ANR switches.
package com.tencent.feedback.eup;

public class CrashStrategyBean {
    private boolean enableCatchAnrTrace;
    private boolean enableRecordAnrMainStack;

    public void setEnableCatchAnrTrace(boolean enable) {
        this.enableCatchAnrTrace = enable;
    }

    public void setEnableRecordAnrMainStack(boolean enable) {
        this.enableRecordAnrMainStack = enable;
    }
}

// Stand-in for the legacy Bugly/RQD "feedback" upload callback (served by no artifact) that the decompiled
// gaya BuglyCrashMonitor passes to CrashReport; no member is called on it.
package com.tencent.feedback.upload;

public interface UploadHandleListener {
}

// Stand-in for the legacy Bugly/RQD "feedback" crash callback (served by no artifact) that the decompiled
// gaya BuglyCrashListener implements; the five callbacks it overrides.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    void onCrashHandleStart(boolean isNativeCrash);

    byte[] getCrashExtraData(boolean isNativeCrash, String subType, String address, String stack, int signalCode, long time);

    boolean onCrashSaving(boolean isNativeCrash, String subType, String address, String stack, int signalCode, long time,
                          String userId, String deviceId, String crashUuid, String processName);

    boolean onCrashHandleEnd(boolean isNativeCrash);

    String getCrashExtraMessage(boolean isNativeCrash, String subType, String address, String stack, int signalCode, long time);
}

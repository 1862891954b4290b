// Stand-in for the legacy Bugly/RQD "feedback" CrashReport (served by no artifact) that the decompiled gaya
// BuglyCrashMonitor sets up and reports through; only the called statics, which report nothing here.
package com.tencent.feedback.eup;

import android.content.Context;

import com.tencent.feedback.upload.UploadHandleListener;

public final class CrashReport {
    private CrashReport() {
    }

    public static void setProductID(Context context, String productId) {
    }

    public static void setProductVersion(Context context, String version) {
    }

    public static void setLogAble(boolean logAble, boolean debug) {
    }

    public static void setCollectPrivacyInfo(Context context, boolean collect) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void setDeviceModel(Context context, String model) {
    }

    public static void setUserSceneTag(Context context, int sceneTag) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static boolean initCrashReport(Context context, CrashHandleListener crashListener,
                                          UploadHandleListener uploadListener, boolean enable, CrashStrategyBean strategy) {
        return false;
    }

    public static boolean initNativeCrashReport(Context context, String tombDir, boolean debug) {
        return false;
    }

    public static void handleCatchException(Thread thread, Throwable throwable, String message, byte[] extra, boolean native_) {
    }
}

/*
 * Crash monitor that sends nothing to a crash service. The setters only update the base class, and
 * reportCrash still passes crashes to the base report with the tag "reported". Filter rules,
 * caught exceptions, handler registrations and log messages are dropped.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;

import java.util.List;

public final class NoopCrashMonitor extends CrashMonitorBase {

    /**
     * Rules are discarded, so no filtering state is kept.
     */
    @Override
    public final void addFilterRules(List<String> rules) {
    }

    @Override
    public final void setDeviceId(String deviceId) {
        super.setDeviceId(deviceId);
    }

    @Override
    public final void setDeviceModel(String model) {
        super.setDeviceModel(model);
    }

    @Override
    public final void setProductKey(String productName, String key) {
        super.setProductKey(productName, key);
    }

    @Override
    public final void setProductUserId(String productName, String userId) {
        super.setProductUserId(productName, userId);
    }

    @Override
    public final void setProductVersion(String productName, String vid) {
        super.setProductVersion(productName, vid);
    }

    @Override
    public final void updateUserSceneTag(int tag) {
        super.updateUserSceneTag(tag);
    }

    @Override
    public final void putExtraData(String k, String data) {
        super.putExtraData(k, data);
    }

    @Override
    public final void reportCrash(CrashInfo crashInfo) {
        // Unlike the other overrides here, direct crash reports still reach the base report.
        report(crashInfo, "reported");
    }

    /**
     * Caught exceptions are neither sent nor recorded.
     */
    @Override
    public final void reportCaughtException(Thread thread, Throwable throwable, String message, byte[] bytes, boolean b) {

    }

    /**
     * Handlers are not stored, so unregistering does nothing either.
     */
    @Override
    public final void registerCrashHandler(CrashHandler handler) {
    }

    @Override
    public final void unregisterCrashHandler(CrashHandler handler) {
    }

    /**
     * Log lines are discarded.
     */
    @Override
    public final void log(String tag, String msg) {
    }
}

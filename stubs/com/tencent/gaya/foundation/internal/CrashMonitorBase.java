// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the base of its crash monitors)
// that the decompiled BuglyCrashMonitor and NoopCrashMonitor extend and ReportProxyHandler logs
// through; only the members they call, with plain bodies (reports go nowhere).
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.StatelessComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class CrashMonitorBase extends StatelessComponent implements SDKCrashMonitor {
    protected final Map<String, String> extraData = Collections.synchronizedMap(new HashMap<String, String>());
    protected String extraInfo = "";
    protected String sdkName;

    /** Marks a step of the report proxy; nothing is recorded here. */
    public static void log() {
    }

    protected void setSdkName(String name) {
        this.sdkName = name;
    }

    protected void report(CrashInfo info, String source) {
    }

    protected void report(CrashRecord record, String source) {
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    @Override
    public void setDeviceModel(String model) {
    }

    @Override
    public void setProductKey(String productName, String key) {
    }

    @Override
    public void setProductUserId(String productName, String userId) {
    }

    @Override
    public void setProductVersion(String productName, String vid) {
    }

    @Override
    public void updateUserSceneTag(int sceneTag) {
    }

    @Override
    public void putExtraData(String key, String data) {
    }
}

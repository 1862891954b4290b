// Stand-in for a type of Tencent's "gaya" foundation API (the crash monitor component) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;
import java.util.List;

public interface SDKCrashMonitor extends Component {
    void addFilterRules(List<String> rules);

    void setDeviceId(String deviceId);

    void setDeviceModel(String model);

    void setProductKey(String productName, String key);

    void setProductUserId(String productName, String userId);

    void setProductVersion(String productName, String vid);

    void updateUserSceneTag(int sceneTag);

    void putExtraData(String key, String data);

    void reportCrash(CrashInfo crashInfo);

    void reportCaughtException(Thread thread, Throwable throwable, String message, byte[] bytes, boolean b);

    void registerCrashHandler(CrashHandler handler);

    void unregisterCrashHandler(CrashHandler handler);

    void log(String tag, String msg);

    /** The options of the crash monitor. */
    interface Options {
        /** Option keys of the crash monitor. */
        enum Attribute {
            CRASH_ENABLE,
            NATIVE_CRASH_ENABLE,
            ANR_ENABLE,
            DEBUG_ENABLE,
            PRIVACY,
            ANR_TRACE_ENABLE,
            ANR_RECORD_MAIN_STACK,
            MAX_LOG_SIZE
        }
    }
}

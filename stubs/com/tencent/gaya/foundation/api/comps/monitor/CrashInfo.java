// Stand-in for a type of Tencent's "gaya" foundation API (the facts of one crash) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.monitor;

public interface CrashInfo {
    boolean isNativeCrash();

    String processName();

    String threadName();

    int nativeSignalCode();

    String message();

    String crashType();

    String crashCategory();

    String crashSubType();

    String crashAddress();

    String crashStack();

    long crashTime();

    String userId();

    String deviceId();

    String crashUUID();

    String extraMessage();
}

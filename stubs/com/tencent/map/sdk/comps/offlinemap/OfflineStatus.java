// Stand-in for the Tencent map SDK's OfflineStatus (the status of an offline-map download) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java uses; only the used constant.
package com.tencent.map.sdk.comps.offlinemap;

public enum OfflineStatus {
    COMPLETED
}

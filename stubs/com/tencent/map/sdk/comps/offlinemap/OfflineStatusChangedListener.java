// Stand-in for the Tencent map SDK's OfflineStatusChangedListener (told of an offline-map download's status) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java calls; only the called members.
package com.tencent.map.sdk.comps.offlinemap;

public interface OfflineStatusChangedListener {
    /** item is the offline item whose status changed. */
    void onStatusChanged(Object item, OfflineStatus status);
}

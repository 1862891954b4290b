// Stand-in for an obfuscated internal of Tencent's map SDK (c1, an offline-map download task) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

import com.tencent.map.sdk.comps.offlinemap.OfflineStatusChangedListener;

public class c1 {
    /** The offline item the task downloads. */
    public Object c;
    /** Told of the task's status. */
    public OfflineStatusChangedListener k;

    public void startDownload() {
    }
}

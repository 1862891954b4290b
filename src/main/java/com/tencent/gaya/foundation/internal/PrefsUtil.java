/*
 * A single Streams callback class whose kind, fixed at construction, decides how target is cast
 * and what happens to each delivered value. Kind 0 saves a non-empty DUID, kind 1 forwards a
 * string to SdkInfoComponent.notifyMd5Callback, and kind 2 handles an offline task result. Kinds 3
 * to 6 and every unlisted kind pass target and value to static helpers, while kinds 7 and 8 do
 * nothing.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.map.sdk.comps.offlinemap.OfflineStatus;
import com.tencent.map.sdk.comps.offlinemap.OfflineStatusChangedListener;
import com.tencent.mapsdk.internal.c1;
import com.tencent.mapsdk.internal.gu;
import com.tencent.mapsdk.internal.oq;
import com.tencent.mapsdk.internal.or;
import com.tencent.mapsdk.internal.pq;

import java.lang.ref.WeakReference;

public final class PrefsUtil implements Streams.Callback {
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, or callback throws
     * ClassCastException.
     */
    public final Object target;

    public PrefsUtil(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.tencent.gaya.framework.tools.Streams.Callback
    public final void callback(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null or empty result is dropped, so the saved DUID and SDKSettings.cachedDuid
                // keep their previous values.
                if (!TextUtils.isEmpty(str)) {
                    ((FileSharePrefer) this.target).saveShareValue("key_duid", str);
                    SDKSettings.cachedDuid = str;
                    return;
                }
                return;
            case 1:
                SdkInfoComponent.notifyMd5Callback((WeakReference) this.target, (String) obj);
                return;
            case 2:
                handleOfflineResult(((Boolean) obj).booleanValue());
                return;
            case 3:
                com.tencent.mapsdk.internal.bk.g((com.tencent.mapsdk.internal.bk) this.target, obj);
                return;
            case 4:
                gu.a_2.b((gu.a_2) this.target, (String) obj);
                return;
            case 5:
                oq.c((oq) this.target, (or) obj);
                return;
            case 6:
                pq.a((pq) this.target, (Integer) obj);
                return;
            case 7:
                // 该事件无需处理
                return;
            case 8:
                // 该事件无需处理
                return;
            default:
                TencentSearch.a((TencentSearch) this.target, (String) obj);
                return;
        }
    }

    private void handleOfflineResult(boolean completed) {
        c1 task = (c1) this.target;
        // A true result reports COMPLETED to the task's status listener when one is set, and a
        // false result starts the download.
        if (completed) {
            OfflineStatusChangedListener listener = task.k;
            if (listener != null) {
                listener.onStatusChanged(task.c, OfflineStatus.COMPLETED);
                return;
            }
            return;
        }
        task.startDownload();
    }

}

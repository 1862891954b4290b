/*
 * Shared callback whose kind picks the action. Kind 0 hands the stored event and path to
 * FileWatcher.notifyListener for the listener passed in, and kind 1 does the same through
 * DirWatcher.dispatchEvent. Any other kind treats the argument as a duid string.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

public final class DuidRequestCallback implements Streams.Callback {

    public final int kind;
    public final Object first;
    public final Object second;

    public DuidRequestCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void callback(Object o) {
        switch (kind) {
            case 0: {
                String s = (String) this.second;
                FileWatcher.notifyListener((FileEventListener.Event) this.first, s, (FileEventListener) o);
            }
            break;
            case 1: {
                String s = (String) this.second;
                DirWatcher.dispatchEvent((FileEventListener.Event) this.first, s, (FileEventListener) o);
            }
            break;
            default: {
                // A non-empty duid is saved under key_duid in the FileSharePrefer held in second,
                // and cached in SDKSettings.cachedDuid. The settings' callbackHandler, taken from
                // first, is called either way, even with a null or empty value.
                String duid = (String) o;
                SDKSettings t = (SDKSettings) this.first;
                if (!TextUtils.isEmpty(duid)) {
                    final FileSharePrefer p = ((FileSharePrefer) this.second);
                    p.saveShareValue("key_duid", duid);
                    // 更新内存缓存
                    SDKSettings.cachedDuid = duid;
                }
                final PrefsUtil cb = t.callbackHandler;
                if (cb != null) {
                    cb.callback(duid);
                }
            }
            break;
        }
    }
}

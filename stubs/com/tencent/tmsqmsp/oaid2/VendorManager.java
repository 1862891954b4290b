// Stand-in for Tencent QMSP's OAID VendorManager (served by no artifact) that the decompiled gaya
// DuidProvider asks for the device's vendor id; no vendor service exists here, so the callback is told
// at once that the id is not supported.
package com.tencent.tmsqmsp.oaid2;

import android.content.Context;

public class VendorManager {
    /** Gets whether the id is supported, its key and its value. */
    public interface VendorInfoCallback {
        void onResult(boolean support, String key, String data);
    }

    public void getVendorInfo(Context context, VendorInfoCallback callback) {
        if (callback != null) {
            callback.onResult(false, "", "");
        }
    }
}

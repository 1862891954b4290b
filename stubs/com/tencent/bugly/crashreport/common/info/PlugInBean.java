// Stand-in for a class of Tencent's Bugly SDK (a plug-in record) that the decompiled ipc/ParcelCreator.kt
// use; only the called members.
package com.tencent.bugly.crashreport.common.info;

import android.os.Parcel;

public class PlugInBean {
    public PlugInBean(Parcel in) {
    }
}

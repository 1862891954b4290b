// Stand-in for a class of Tencent's Bugly SDK (a crash record) that the decompiled
// app/dispatch/TaskDispatcher.java and ipc/ParcelCreator.kt use; only the called members.
package com.tencent.bugly.crashreport.crash;

import android.os.Parcel;

public class CrashDetailBean {
    public CrashDetailBean(Parcel in) {
    }
}

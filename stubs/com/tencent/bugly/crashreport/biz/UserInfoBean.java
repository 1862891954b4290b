// Stand-in for a class of Tencent's Bugly SDK (a user info record) that the decompiled ipc/ParcelCreator.kt
// creates from a Parcel and gaya TaskRunnable passes on; only the called members.
package com.tencent.bugly.crashreport.biz;

import android.os.Parcel;

public class UserInfoBean {
    public UserInfoBean() {
    }

    public UserInfoBean(Parcel in) {
    }
}

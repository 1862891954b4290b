// Stand-in for a class of Tencent's Bugly SDK (its strategy record) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.bugly.crashreport.common.strategy;

import android.os.Parcel;

public class StrategyBean {
    public StrategyBean(Parcel in) {
    }
}

// Stand-in for a renamed internal of Tencent's map SDK (a parcelable map object) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.mapsdk.internal;

import android.os.Parcel;

public class fj {
    public fj(Parcel in) {
    }
}

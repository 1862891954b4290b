// Stand-in for a class of Tencent's map SDK utilities (a scatter point) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;

public class ScatterLatLng {
    public ScatterLatLng(Parcel in) {
    }
}

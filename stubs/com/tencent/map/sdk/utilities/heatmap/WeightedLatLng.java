// Stand-in for a class of Tencent's map SDK utilities (a heat map point) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.heatmap;

import android.os.Parcel;

public class WeightedLatLng {
    public WeightedLatLng(Parcel in) {
    }
}

// Stand-in for a class of Tencent's map SDK utilities (a weighted point of a visualization) that the
// decompiled ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;

public class WeightedLatLng {
    public WeightedLatLng(Parcel in) {
    }
}

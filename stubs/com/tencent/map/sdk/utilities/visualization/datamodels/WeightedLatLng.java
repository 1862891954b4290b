// Stand-in for a class of Tencent's map SDK utilities (a weighted point of a visualization) that the
// decompiled ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;


import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class WeightedLatLng {
    public final LatLng point;
    public final double weight;

    public WeightedLatLng(Parcel in) {
        this.point = new LatLng(in);
        this.weight = in.readDouble();
    }
}

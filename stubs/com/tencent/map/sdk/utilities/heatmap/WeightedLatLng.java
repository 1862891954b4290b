// Stand-in for a class of Tencent's map SDK utilities (a heat map point) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.heatmap;

import android.os.Parcel;


import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class WeightedLatLng {
    public final LatLng point;
    public final double intensity;

    public WeightedLatLng(Parcel in) {
        this.point = new LatLng(in);
        this.intensity = in.readDouble();
    }
}

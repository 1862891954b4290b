// Stand-in for a class of Tencent's map SDK utilities (a scatter point) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;


import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class ScatterLatLng {
    public final LatLng point;
    public final double value;

    public ScatterLatLng(Parcel in) {
        this.point = new LatLng(in);
        this.value = in.readDouble();
    }
}

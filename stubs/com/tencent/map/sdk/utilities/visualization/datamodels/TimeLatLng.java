// Stand-in for a class of Tencent's map SDK utilities (a timed point) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package com.tencent.map.sdk.utilities.visualization.datamodels;

import android.os.Parcel;


import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TimeLatLng {
    public final LatLng point;
    public final long time;

    public TimeLatLng(Parcel in) {
        this.point = new LatLng(in);
        this.time = in.readLong();
    }
}

// Stand-in for the Tencent map utilities' FromToLatLng (com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng):
// one arc of an OD (origin-destination) overlay, from one point to another, with its bend (arc, degrees).
package com.tencent.map.sdk.utilities.visualization.datamodels;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class FromToLatLng {
    private final LatLng from;
    private final LatLng to;
    private double arc;

    public FromToLatLng(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    public LatLng getFrom() { return from; }
    public LatLng getTo() { return to; }
    public double getArc() { return arc; }
    public void setArc(double arc) { this.arc = arc; }

    /** Read back from a parcel (from, to, arc), as ipc/ParcelCreator.kt does. */
    public FromToLatLng(android.os.Parcel in) {
        this(new LatLng(in), new LatLng(in));
        this.arc = in.readDouble();
    }
}

// Stand-in for the Tencent search SDK's Geo2AddressParam (com.tencent.lbssearch.object.param.Geo2AddressParam):
// the point of a reverse-geocoding request.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    private final LatLng location;
    private boolean poi;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam getPoi(boolean poi) {
        this.poi = poi;
        return this;
    }

    public LatLng getLocation() { return location; }
    public boolean isPoi() { return poi; }
}

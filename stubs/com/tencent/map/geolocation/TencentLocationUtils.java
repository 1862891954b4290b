// Stand-in for the Tencent location SDK's TencentLocationUtils (com.tencent.map.geolocation.TencentLocationUtils).
package com.tencent.map.geolocation;

import com.tencent.lbssearch.PlaceList;

public final class TencentLocationUtils {
    private TencentLocationUtils() {
    }

    /** Great-circle distance in meters between two points (haversine, earth radius 6378137 m). */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        return PlaceList.distance(lat1, lng1, lat2, lng2);
    }

    public static double distanceBetween(TencentLocation a, TencentLocation b) {
        return distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }
}

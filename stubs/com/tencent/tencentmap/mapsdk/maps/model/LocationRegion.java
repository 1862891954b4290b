// Stand-in for the Tencent map SDK's LocationRegion (the region the device is located in) and its change listener, which the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LocationRegion {
    /**
     * Told when the region changes. The decompiled callers implement it in two forms (current region only, and
     * previous plus current), so both are here with empty default bodies.
     */
    public interface LocationRegionChangedListener {
        default void onLocationRegionChanged(LocationRegion current) {
        }

        default void onLocationRegionChanged(LocationRegion previous, LocationRegion current) {
        }
    }
}

// Stand-in for the Tencent map SDK's VectorOverlayProvider (com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider):
// the description of a vector overlay; TencentMap.addVectorOverlay asks it for the overlay to add.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public abstract class VectorOverlayProvider {
    /** Builds the overlay that draws this description on the given map. */
    public abstract VectorOverlay createOverlay(TencentMap map);
}

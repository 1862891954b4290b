// Stand-in for the Tencent map SDK's VectorOverlay (com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay):
// what TencentMap.addVectorOverlay returns (the arc-line overlay is one).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Canvas;
import com.tencent.tencentmap.mapsdk.maps.Projection;

public interface VectorOverlay {
    void remove();

    boolean isRemoved();

    /** The stand-in MapView asks each overlay to draw itself. */
    default void draw(Canvas canvas, Projection projection) {
    }
}

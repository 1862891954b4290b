// Stand-in for the Tencent map SDK's CameraUpdate (com.tencent.tencentmap.mapsdk.maps.CameraUpdate): a
// camera move, worked out against the current camera and the size of the map view.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return move.apply(current, width, height);
    }
}

// Stand-in for the Tencent map SDK's BitmapDescriptorFactory (com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory).
// fromBitmap keeps a copy, so the caller may recycle its bitmap afterwards as the real SDK allows.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        return new BitmapDescriptor(copy, -1f);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null, 0f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }
}

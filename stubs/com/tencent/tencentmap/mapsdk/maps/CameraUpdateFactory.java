// Stand-in for the Tencent map SDK's CameraUpdateFactory (com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory).
// newLatLngBoundsRect fits the box into the view less the given margins (Web-Mercator, as Projection).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target != null ? target : c.target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target != null ? target : c.target, clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((c, w, h) -> {
            double x1 = Projection.worldX(bounds.southwest.longitude), x2 = Projection.worldX(bounds.northeast.longitude);
            double y1 = Projection.worldY(bounds.northeast.latitude), y2 = Projection.worldY(bounds.southwest.latitude);
            LatLng center = new LatLng(Projection.latOf((y1 + y2) / 2), Projection.lngOf((x1 + x2) / 2));
            double availW = Math.max(1, w - left - right), availH = Math.max(1, h - top - bottom);
            double dx = Math.abs(x2 - x1), dy = Math.abs(y2 - y1);
            float zoom;
            if (dx == 0 && dy == 0) {
                zoom = MAX_ZOOM;
            } else {
                double scale = Math.min(dx == 0 ? Double.MAX_VALUE : availW / dx, dy == 0 ? Double.MAX_VALUE : availH / dy);
                zoom = (float) (Math.log(scale) / Math.log(2));
            }
            // the box's middle (in pixels) goes to the middle of the part of the view inside the margins
            CameraPosition fitted = new CameraPosition(center, clampZoom(zoom), c.tilt, c.bearing);
            double scale = Math.pow(2, fitted.zoom);
            double shiftX = (right - left) / 2.0 / scale, shiftY = (bottom - top) / 2.0 / scale;
            LatLng target = new LatLng(Projection.latOf((y1 + y2) / 2 + shiftY), Projection.lngOf((x1 + x2) / 2 + shiftX));
            return new CameraPosition(target, fitted.zoom, c.tilt, c.bearing);
        });
    }
}

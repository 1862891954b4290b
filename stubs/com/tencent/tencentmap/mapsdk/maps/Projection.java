// Stand-in for the Tencent map SDK's Projection (com.tencent.tencentmap.mapsdk.maps.Projection): turns
// points into pixels of the map view and back, on a Web-Mercator world of 256 * 2^zoom pixels centred
// on the camera target.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE = 256.0;
    private static final double MAX_LAT = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** x of a longitude on the world at zoom 0 (0..256). */
    static double worldX(double lng) {
        return (lng + 180.0) / 360.0 * TILE;
    }

    /** y of a latitude on the world at zoom 0 (0..256, north at 0). */
    static double worldY(double lat) {
        double clamped = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        double s = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * TILE;
    }

    static double lngOf(double x) {
        return x / TILE * 360.0 - 180.0;
    }

    static double latOf(double y) {
        double n = Math.PI * (1 - 2 * y / TILE);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public Point toScreenLocation(LatLng p) {
        double scale = Math.pow(2, camera.zoom);
        double x = (worldX(p.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
        double y = (worldY(p.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / scale;
        return new LatLng(latOf(y), lngOf(x));
    }

    /** Meters covered by one pixel at the camera target. */
    public double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / (TILE * Math.pow(2, camera.zoom));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}

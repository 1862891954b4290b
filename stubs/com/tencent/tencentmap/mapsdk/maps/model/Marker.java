// Stand-in for the Tencent map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model.Marker): a marker
// kept by the stand-in TencentMap. A marker with a fixing point stays at that screen point, so its
// position is wherever the camera puts that point.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Point;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Marker {
    private static int nextId = 0;

    private final TencentMap map;
    private final String id;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU, anchorV;
    private final boolean flat;
    private final boolean clockwise;
    private float alpha;
    private float zIndex;
    private float rotation;
    private boolean visible;
    private boolean infoWindowShown;
    private Point fixingPoint;
    private boolean removed;

    public Marker(TencentMap map, MarkerOptions options) {
        this.map = map;
        this.id = "Marker" + (nextId++);
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.flat = options.isFlat();
        this.clockwise = options.isClockwise();
        this.alpha = options.getAlpha();
        this.zIndex = options.getZIndex();
        this.rotation = options.getRotation();
        this.visible = options.isVisible();
    }

    public String getId() { return id; }

    public LatLng getPosition() {
        if (fixingPoint != null && !removed) {
            return map.getProjection().fromScreenLocation(fixingPoint);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.fixingPoint = null;
        map.invalidate();
    }

    /** Pins the marker to a screen point (pixels of the map view); it then ignores camera moves. */
    public void setFixingPoint(int x, int y) {
        this.fixingPoint = new Point(x, y);
        map.invalidate();
    }

    public Point getFixingPoint() { return fixingPoint; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; map.invalidate(); }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; map.invalidate(); }
    public boolean isFlat() { return flat; }
    public boolean isClockwise() { return clockwise; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; map.invalidate(); }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; map.invalidate(); }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; map.invalidate(); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; map.invalidate(); }

    public void showInfoWindow() { infoWindowShown = true; map.invalidate(); }
    public void hideInfoWindow() { infoWindowShown = false; map.invalidate(); }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public boolean isRemoved() { return removed; }

    public void remove() {
        if (removed) return;
        removed = true;
        map.removeMarker(this);
    }
}

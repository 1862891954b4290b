// Stand-in for the Tencent map SDK's Circle (com.tencent.tencentmap.mapsdk.maps.model.Circle): a circle
// (radius in meters) kept by the stand-in TencentMap.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Circle {
    private final TencentMap map;
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private boolean removed;

    public Circle(TencentMap map, CircleOptions options) {
        this.map = map;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
    }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; map.invalidate(); }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; map.invalidate(); }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float width) { this.strokeWidth = width; map.invalidate(); }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { this.strokeColor = color; map.invalidate(); }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { this.fillColor = color; map.invalidate(); }
    public boolean isRemoved() { return removed; }

    public void remove() {
        if (removed) return;
        removed = true;
        map.removeCircle(this);
    }
}

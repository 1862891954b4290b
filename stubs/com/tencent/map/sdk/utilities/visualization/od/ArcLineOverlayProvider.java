// Stand-in for the Tencent map utilities' ArcLineOverlayProvider (com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlayProvider):
// the fluent description of an arc-line overlay that TencentMap.addVectorOverlay turns into an ArcLineOverlay.
package com.tencent.map.sdk.utilities.visualization.od;

import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;
import java.util.ArrayList;
import java.util.List;

/**
 * Fluent holder of arc-line overlay settings that createOverlay passes whole to a new
 * ArcLineOverlay; the data and gradient setters store copies, but the getters return the stored
 * list and array themselves, so a caller's edits to those reach this provider.
 */
public class ArcLineOverlayProvider extends VectorOverlayProvider {
    private List<FromToLatLng> data = new ArrayList<>();
    private float opacity = 1f;
    private float width = 3f;
    private int[] gradient = new int[]{0xFF3C8CFF};
    private boolean enable3D;
    private int animateDuration;
    private int highlightDuration;
    private int animateColor;

    public ArcLineOverlayProvider data(List<FromToLatLng> data) { this.data = new ArrayList<>(data); return this; }
    public ArcLineOverlayProvider opacity(float opacity) { this.opacity = opacity; return this; }
    public ArcLineOverlayProvider width(float width) { this.width = width; return this; }
    public ArcLineOverlayProvider gradient(int[] colors) { this.gradient = colors.clone(); return this; }
    public ArcLineOverlayProvider enable3D(boolean enable) { this.enable3D = enable; return this; }
    public ArcLineOverlayProvider setAnimateDuration(int ms) { this.animateDuration = ms; return this; }
    public ArcLineOverlayProvider setHighlightDuration(int ms) { this.highlightDuration = ms; return this; }
    public ArcLineOverlayProvider animateColor(int color) { this.animateColor = color; return this; }

    public List<FromToLatLng> getData() { return data; }
    public float getOpacity() { return opacity; }
    public float getWidth() { return width; }
    public int[] getGradient() { return gradient; }
    public boolean isEnable3D() { return enable3D; }
    public int getAnimateDuration() { return animateDuration; }
    public int getHighlightDuration() { return highlightDuration; }
    public int getAnimateColor() { return animateColor; }

    @Override
    public VectorOverlay createOverlay(TencentMap map) {
        return new ArcLineOverlay(map, this);
    }
}

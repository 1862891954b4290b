// Stand-in for the Tencent map utilities' ArcLineOverlay (com.tencent.map.sdk.utilities.visualization.od.ArcLineOverlay):
// the arcs of an ArcLineOverlayProvider on a map; drawn by the stand-in MapView as quadratic curves
// bent by each arc's angle, coloured from the gradient's first to its last colour.
package com.tencent.map.sdk.utilities.visualization.od;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;

public class ArcLineOverlay implements VectorOverlay {
    private final TencentMap map;
    private final ArcLineOverlayProvider provider;
    private boolean removed;

    ArcLineOverlay(TencentMap map, ArcLineOverlayProvider provider) {
        this.map = map;
        this.provider = provider;
    }

    public ArcLineOverlayProvider getProvider() {
        return provider;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public void remove() {
        if (removed) return;
        removed = true;
        map.removeOverlay(this);
    }

    /**
     * Draws flat Canvas curves only, so the provider's enable3D, animate and highlight settings
     * change nothing here, while the SDK's arc overlay uses them to raise and animate its arcs.
     */
    @Override
    public void draw(Canvas canvas, Projection projection) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(provider.getWidth());
        int[] colors = provider.getGradient();
        for (FromToLatLng arc : provider.getData()) {
            Point a = projection.toScreenLocation(arc.getFrom());
            Point b = projection.toScreenLocation(arc.getTo());
            double bend = Math.tan(Math.toRadians(arc.getArc())) / 2;
            float cx = (float) ((a.x + b.x) / 2.0 - (b.y - a.y) * bend);
            float cy = (float) ((a.y + b.y) / 2.0 + (b.x - a.x) * bend);
            Path path = new Path();
            path.moveTo(a.x, a.y);
            path.quadTo(cx, cy, b.x, b.y);
            if (colors.length > 1) {
                paint.setShader(new LinearGradient(a.x, a.y, b.x, b.y, colors[0], colors[colors.length - 1], Shader.TileMode.CLAMP));
            } else {
                paint.setShader(null);
                paint.setColor(colors.length == 1 ? colors[0] : 0xFF3C8CFF);
            }
            paint.setAlpha(Math.round(provider.getOpacity() * 255));
            canvas.drawPath(path, paint);
        }
    }
}

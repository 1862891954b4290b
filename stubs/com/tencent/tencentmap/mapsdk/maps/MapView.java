// Stand-in for the Tencent map SDK's MapView (com.tencent.tencentmap.mapsdk.maps.MapView): a plain
// FrameLayout that an AndroidView can host. It owns one TencentMap, draws what the map keeps (circles,
// overlays, markers and their info windows) on a plain background, pans the camera on a drag, reports
// taps on markers, tells OnMapLoadedCallbacks once it is attached, and keeps its lifecycle state.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    public enum State { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    private static final int DEFAULT_MARKER_SIZE = 48;

    private TencentMap map;
    private State state = State.CREATED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new TencentMap(this);
    }

    /** The map of this view; null once the view is destroyed. */
    public TencentMap getMap() {
        return map;
    }

    public State getState() {
        return state;
    }

    /**
     * These lifecycle calls only record the state here, while the SDK's MapView also pauses,
     * resumes and stops its map rendering on them.
     */
    public void onStart() { if (state != State.DESTROYED) state = State.STARTED; }
    public void onRestart() { if (state != State.DESTROYED) state = State.STARTED; }
    public void onResume() { if (state != State.DESTROYED) state = State.RESUMED; }
    public void onPause() { if (state != State.DESTROYED) state = State.PAUSED; }
    public void onStop() { if (state != State.DESTROYED) state = State.STOPPED; }

    public void onDestroy() {
        if (map != null) map.destroy();
        map = null;
        state = State.DESTROYED;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The map counts as loaded as soon as the view is attached and one posted step has run,
        // while the SDK reports loading only once its map has actually loaded.
        post(() -> {
            if (map != null) map.onLoaded();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A plain background stands in for the map: no base map or tiles are drawn, unlike the
        // SDK's MapView, which renders the map itself under the overlays.
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xEF));
        if (map == null) return;
        Projection projection = map.getProjection();
        for (Circle c : map.getCircles()) {
            Point centre = projection.toScreenLocation(c.getCenter());
            float r = (float) (c.getRadius() / projection.metersPerPixel(c.getCenter().latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle(centre.x, centre.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.getStrokeWidth());
            paint.setColor(c.getStrokeColor());
            canvas.drawCircle(centre.x, centre.y, r, paint);
        }
        for (VectorOverlay o : map.getVectorOverlays()) o.draw(canvas, projection);
        for (Marker m : byZIndex(map.getMarkers())) {
            if (!m.isVisible()) continue;
            RectF box = markerBox(m, projection);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255);
            Bitmap bitmap = m.getIcon() != null ? m.getIcon().getBitmap() : null;
            if (bitmap != null && !bitmap.isRecycled()) {
                paint.setAlpha(Math.round(m.getAlpha() * 255));
                canvas.drawBitmap(bitmap, null, box, paint);
            } else {
                float hue = m.getIcon() != null ? m.getIcon().getHue() : 0f;
                paint.setColor(Color.HSVToColor(Math.round(m.getAlpha() * 255), new float[]{hue, 0.9f, 0.9f}));
                canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2, paint);
            }
            if (m.isInfoWindowShown() && m.getTitle() != null) {
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(32f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(m.getTitle(), box.centerX(), box.top - 8, paint);
            }
        }
    }

    private static List<Marker> byZIndex(List<Marker> markers) {
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return sorted;
    }

    /** Where a marker's icon lies on the view (the anchor sits on the marker's position). */
    static RectF markerBox(Marker m, Projection projection) {
        Point p = projection.toScreenLocation(m.getPosition());
        Bitmap bitmap = m.getIcon() != null ? m.getIcon().getBitmap() : null;
        float w = bitmap != null ? bitmap.getWidth() : DEFAULT_MARKER_SIZE;
        float h = bitmap != null ? bitmap.getHeight() : DEFAULT_MARKER_SIZE;
        float left = p.x - m.getAnchorU() * w, top = p.y - m.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop
                        && map.getUiSettings().isScrollGesturesEnabled()) {
                    dragging = true;
                }
                if (dragging) {
                    map.dragBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragEnded();
                } else {
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null) map.clickMarker(hit);
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.dragEnded();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        List<Marker> sorted = byZIndex(map.getMarkers());
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Marker m = sorted.get(i);
            if (m.isVisible() && markerBox(m, projection).contains(x, y)) return m;
        }
        return null;
    }
}

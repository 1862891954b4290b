// Stand-in for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps.TencentMap): the map
// of one MapView. It keeps what the app adds (markers, circles, vector overlays), the camera, the
// UiSettings and the listeners, and calls the callbacks back on the main thread as the real map does
// after a camera move. getMarkers/getCircles/getVectorOverlays let a run see what is on the map.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Handler;
import android.os.Looper;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** The SDK's default camera: the centre of Beijing. */
    static final CameraPosition DEFAULT_CAMERA = CameraPosition.fromLatLngZoom(new LatLng(39.908823, 116.397470), 11f);
    static final long DEFAULT_ANIMATION_MS = 500;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<VectorOverlay> overlays = new ArrayList<>();
    private final List<OnMapLoadedCallback> loadedCallbacks = new ArrayList<>();
    private CameraPosition camera = DEFAULT_CAMERA;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private int moveGeneration;
    private boolean loaded;

    TencentMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        invalidate();
        return circle;
    }

    public VectorOverlay addVectorOverlay(VectorOverlayProvider provider) {
        VectorOverlay overlay = provider.createOverlay(this);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    /** Removes every marker, circle and overlay. */
    public void clearAllOverlays() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Circle c : new ArrayList<>(circles)) c.remove();
        for (VectorOverlay o : new ArrayList<>(overlays)) o.remove();
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(new ArrayList<>(circles));
    }

    public List<VectorOverlay> getVectorOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, callback);
    }

    /**
     * durationMs is ignored and the camera jumps to its new place at once, while the SDK animates
     * the move over that many milliseconds.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    /**
     * The camera takes its new place at once; the listeners and the callback hear of it on the main
     * thread. A move started before they ran cancels the earlier one (its callback gets onCancel).
     */
    private void move(CameraUpdate update, CancelableCallback callback) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        invalidate();
        final int generation = ++moveGeneration;
        final CameraPosition reached = camera;
        final OnCameraChangeListener listener = cameraChangeListener;
        main.post(() -> {
            if (generation != moveGeneration) {
                if (callback != null) callback.onCancel();
                return;
            }
            if (listener != null) {
                listener.onCameraChange(reached);
                listener.onCameraChangeFinished(reached);
            }
            if (callback != null) callback.onFinish();
        });
    }

    /** A drag of the view by (dx, dy) pixels; the listener hears onCameraChange at each step. */
    void dragBy(float dx, float dy) {
        Projection projection = getProjection();
        android.graphics.Point centre = new android.graphics.Point(
                Math.round(view.getWidth() / 2f - dx), Math.round(view.getHeight() / 2f - dy));
        camera = new CameraPosition(projection.fromScreenLocation(centre), camera.zoom, camera.tilt, camera.bearing);
        moveGeneration++;
        invalidate();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    void dragEnded() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinished(camera);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (loaded) {
            main.post(callback::onMapLoaded);
        } else {
            loadedCallbacks.add(callback);
        }
    }

    public void removeOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.remove(callback);
    }

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        for (OnMapLoadedCallback c : new ArrayList<>(loadedCallbacks)) c.onMapLoaded();
        loadedCallbacks.clear();
    }

    /** A tap on a marker: the listener first; if it does not consume the click, the info window shows. */
    boolean clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) marker.showInfoWindow();
        return true;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        invalidate();
    }

    public void removeCircle(Circle circle) {
        circles.remove(circle);
        invalidate();
    }

    public void removeOverlay(VectorOverlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    public void invalidate() {
        view.postInvalidate();
    }

    void destroy() {
        clearAllOverlays();
        moveGeneration++;
        cameraChangeListener = null;
        markerClickListener = null;
        loadedCallbacks.clear();
    }
}

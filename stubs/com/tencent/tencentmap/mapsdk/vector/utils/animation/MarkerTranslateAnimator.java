// Stand-in for the Tencent map utilities' MarkerTranslateAnimator
// (com.tencent.tencentmap.mapsdk.vector.utils.animation.MarkerTranslateAnimator): moves a marker along
// a list of points at even speed over the given time (a frame every 16 ms on the main thread), turns
// it to the direction of travel when asked, and tells the optional listener each point it reaches.
package com.tencent.tencentmap.mapsdk.vector.utils.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MarkerTranslateAnimator {
    public interface MarkerTranslateStatusListener {
        enum AnimationStatus { AnimationStart, AnimationRunning, AnimationEnd, AnimationCancel }

        /** position reached, index of the segment it lies on, status of the run. */
        void onInterpolatePoint(LatLng position, int index, AnimationStatus status);

        /** rotation of the marker (degrees clockwise from north), status of the run. */
        void onInterpolateRotation(float rotation, AnimationStatus status);
    }

    private final Marker marker;
    private final long duration;
    private final LatLng[] points;
    private final boolean rotateWithTrack;
    private final MarkerTranslateStatusListener listener;
    private final double[] cumulative;
    private static final long FRAME_MS = 16;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable frame;
    private boolean finished;

    public MarkerTranslateAnimator(Marker marker, long duration, LatLng[] points, boolean rotateWithTrack) {
        this(marker, duration, points, rotateWithTrack, null);
    }

    public MarkerTranslateAnimator(Marker marker, long duration, LatLng[] points, boolean rotateWithTrack,
                                   MarkerTranslateStatusListener listener) {
        this.marker = marker;
        this.duration = duration;
        this.points = points.clone();
        this.rotateWithTrack = rotateWithTrack;
        this.listener = listener;
        cumulative = new double[this.points.length];
        for (int i = 1; i < this.points.length; i++) {
            cumulative[i] = cumulative[i - 1] + Math.hypot(
                    this.points[i].latitude - this.points[i - 1].latitude,
                    (this.points[i].longitude - this.points[i - 1].longitude) * Math.cos(Math.toRadians(this.points[i].latitude)));
        }
    }

    public void startAnimation() {
        if (marker == null || points.length == 0) return;
        cancelRunning();
        finished = false;
        final long startTime = SystemClock.uptimeMillis();
        frame = new Runnable() {
            private boolean first = true;

            @Override
            public void run() {
                if (frame != this) return;
                float fraction = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
                if (fraction >= 1f) {
                    frame = null;
                    finish();
                    return;
                }
                moveTo(fraction, first ? MarkerTranslateStatusListener.AnimationStatus.AnimationStart
                        : MarkerTranslateStatusListener.AnimationStatus.AnimationRunning);
                first = false;
                main.postDelayed(this, FRAME_MS);
            }
        };
        main.post(frame);
    }

    /** Stops the run and puts the marker on the last point. */
    public void endAnimation() {
        if (marker == null || points.length == 0) return;
        cancelRunning();
        finish();
    }

    /** Stops the run where the marker is. */
    public void cancelAnimation() {
        if (cancelRunning() && listener != null) {
            listener.onInterpolatePoint(marker.getPosition(), segmentAt(1f), MarkerTranslateStatusListener.AnimationStatus.AnimationCancel);
        }
    }

    private boolean cancelRunning() {
        if (frame == null) return false;
        main.removeCallbacks(frame);
        frame = null;
        return true;
    }

    private void finish() {
        if (finished) return;
        finished = true;
        moveTo(1f, MarkerTranslateStatusListener.AnimationStatus.AnimationEnd);
    }

    private int segmentAt(float fraction) {
        double total = cumulative[cumulative.length - 1];
        double target = total * fraction;
        int i = 1;
        while (i < points.length - 1 && cumulative[i] < target) i++;
        return Math.max(0, Math.min(i - 1, points.length - 2));
    }

    private void moveTo(float fraction, MarkerTranslateStatusListener.AnimationStatus status) {
        LatLng position;
        int index;
        float rotation = marker.getRotation();
        if (points.length == 1) {
            position = points[0];
            index = 0;
        } else {
            double total = cumulative[cumulative.length - 1];
            index = segmentAt(fraction);
            LatLng a = points[index], b = points[index + 1];
            double length = cumulative[index + 1] - cumulative[index];
            double t = length == 0 ? 1 : Math.max(0, Math.min(1, (total * fraction - cumulative[index]) / length));
            position = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            if (length > 0) {
                rotation = (float) Math.toDegrees(Math.atan2(
                        (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude)), b.latitude - a.latitude));
            }
        }
        marker.setPosition(position);
        if (rotateWithTrack) marker.setRotation(rotation);
        if (listener != null) {
            listener.onInterpolatePoint(position, index, status);
            if (rotateWithTrack) listener.onInterpolateRotation(rotation, status);
        }
    }
}

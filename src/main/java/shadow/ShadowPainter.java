/*
 * Bundles the paints, path and translucent black tones used to draw shadows, all set up once in
 * the constructor. The shared static tables pair three radial and four linear gradient colors with
 * their stops, and the color arrays start at zero for callers to fill.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final int[] radialColors = new int[3];
    public static final float[] radialStops = {0.0f, 0.5f, 1};
    public static final int[] linearColors = new int[4];
    public static final float[] linearStops = {0.0f, 0.0f, 0.5f, 1};
    public final int ambientColor = ColorUtils.setAlphaComponent(-16777216, 68);
    public final Paint ambientPaint = new Paint();
    public final Paint blurPaint;
    public final Paint clearPaint = new Paint();
    public final Path path = new Path();
    public final int penumbraColor = ColorUtils.setAlphaComponent(-16777216, 20);
    public final Paint spotPaint;
    public final int umbraColor = ColorUtils.setAlphaComponent(-16777216, 0);

    public ShadowPainter() {
        ambientPaint.setColor(ambientColor);
        clearPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // Copied after the dither flag and fill style are set, so the spot paint inherits both.
        spotPaint = new Paint(blurPaint);
    }
}

/*
 * Resets the shape path with f2·f, 180 and 90, then draws a line to (f2·f, 0), since sin 90° is 1
 * and sin 0° is 0.
 */
package app.savedstate.registry;

import app.compat.EdgeTreatment;

public final class ArcEdgeTreatment extends EdgeTreatment {
    @Override // app.compat.EdgeTreatment
    public final void getEdgePath(ShapePath shapePath, float f, float f2) {
        shapePath.reset(f2 * f, 180.0f, 90.0f);
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * f2 * f), (float) (Math.sin(Math.toRadians(0.0f)) * f2 * f));
    }
}

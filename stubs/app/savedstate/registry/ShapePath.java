// Stand-in for a renamed internal of Material Components (ShapePath) that the decompiled
// app/savedstate/registry/ArcEdgeTreatment.java use; only the called members.
package app.savedstate.registry;

public class ShapePath {
    public void reset(float startX, float startY, float shadowAngle) {
    }

    public void lineTo(float x, float y) {
    }
}

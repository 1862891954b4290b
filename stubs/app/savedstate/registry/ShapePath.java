// Stand-in for a renamed internal of Material Components (ShapePath) that the decompiled
// app/savedstate/registry/ArcEdgeTreatment.java use; only the called members.
package app.savedstate.registry;

public class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public void reset(float startX, float startY, float shadowAngle) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
    }

    public void lineTo(float x, float y) {
        this.endX = x;
        this.endY = y;
    }
}

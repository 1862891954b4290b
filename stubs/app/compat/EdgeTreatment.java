// Stand-in for a renamed internal of Material Components (EdgeTreatment) that the decompiled
// app/savedstate/registry/ArcEdgeTreatment.java use; only the called members.
package app.compat;

import app.savedstate.registry.ShapePath;

public class EdgeTreatment {
    /** Draws the edge into the path; a straight edge draws nothing more. */
    public void getEdgePath(ShapePath shapePath, float length, float center) {
    }
}

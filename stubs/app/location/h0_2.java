// Stand-in for an R8-renamed internal of androidx.core (PathParser) that the decompiled
// app/location/LocationLog.kt calls; only the called members.
package app.location;

import graphics.PathNode;

public final class h0_2 {
    /** createNodesFromPathData; no nodes here. */
    public static PathNode[] A(String pathData) {
        return new PathNode[0];
    }
}

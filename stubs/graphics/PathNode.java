// Stand-in for a renamed internal of androidx.core (PathParser.PathDataNode) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package graphics;

import android.graphics.Path;

public final class PathNode {
    /** Adds the nodes to the path; there are none here. */
    public static void toPath(PathNode[] nodes, Path path) {
    }
}

// Stand-in for a renamed internal of androidx.navigation (NavGraph.findStartDestination) that the
// decompiled androidx/navigation/y_2.kt calls; only the called members.
package common;

import androidx.navigation.m0;
import androidx.navigation.p0_2;

public final class GraphUtils {
    /** The graph's start destination; the stand-in graph has none, so the graph stands for it. */
    public static m0 findStartDestination(p0_2 graph) {
        return graph;
    }
}

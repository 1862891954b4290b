// Stand-in for a renamed internal of androidx.navigation (NavGraph.findStartDestination) that the
// decompiled androidx/navigation/y_2.kt calls; only the called members.
package common;

import androidx.navigation.m0;
import androidx.navigation.p0_2;

public final class GraphUtils {
    /** Follows start destinations down nested graphs to the first plain destination. */
    public static m0 findStartDestination(p0_2 graph) {
        m0 destination = graph;
        while (destination instanceof p0_2 && ((p0_2) destination).start != null) {
            destination = ((p0_2) destination).start;
        }
        return destination;
    }
}

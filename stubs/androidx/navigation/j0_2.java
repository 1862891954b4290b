// Stand-in for an R8-renamed internal of androidx.navigation (NavDestination.Companion) that the decompiled
// androidx/navigation/y_2.kt calls; only the called members.
package androidx.navigation;

import java.util.ArrayList;
import java.util.List;

public final class j0_2 {
    /** hierarchy: the destination, then its parent graphs up to the root. */
    public static Iterable<m0> b(m0 destination) {
        List<m0> chain = new ArrayList<>();
        for (m0 d = destination; d != null; d = d.e) {
            chain.add(d);
        }
        return chain;
    }
}

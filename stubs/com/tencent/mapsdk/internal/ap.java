// Stand-in for a renamed internal of Tencent's map SDK (its overlay comparators) that the decompiled
// androidx/compose/ui/node/a_2.java use; only the called members.
package com.tencent.mapsdk.internal;

public final class ap {
    /** By z-index. */
    public static int c(em a, em b) {
        return Integer.compare(a.zIndex, b.zIndex);
    }

    /** By level. */
    public static int d(em a, em b) {
        return Integer.compare(a.level, b.level);
    }
}

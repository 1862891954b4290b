// Stand-in for a renamed internal of Tencent's map SDK (its overlay comparators) that the decompiled
// androidx/compose/ui/node/a_2.java use; only the called members.
package com.tencent.mapsdk.internal;

public final class ap {
    public static int c(em a, em b) {
        return 0;
    }

    public static int d(em a, em b) {
        return 0;
    }
}

// Stand-in for an obfuscated internal of Tencent's map SDK (pq, a callback target taking a number) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class pq {
    public static void a(pq target, Integer result) {
    }
}

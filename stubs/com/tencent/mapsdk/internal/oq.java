// Stand-in for an obfuscated internal of Tencent's map SDK (oq, a callback target taking an or) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class oq {
    public static void c(oq target, or result) {
    }
}

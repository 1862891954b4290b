// Stand-in for an obfuscated internal of Tencent's map SDK (bk, a callback target) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class bk {
    public static void g(bk target, Object result) {
    }
}

// Stand-in for an obfuscated internal of Tencent's map SDK (gu and its nested a_2, a callback target) that the decompiled com/tencent/gaya/foundation/internal/PrefsUtil.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class gu {
    public static class a_2 {
        public static void b(a_2 target, String result) {
        }
    }
}

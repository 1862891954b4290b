// Stand-in for a type of Tencent's "gaya" SDK framework (bit-flag helpers) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

public final class BitUtils {
    private BitUtils() {
    }

    /** True when the bits of flags under mask, shifted down to the mask's lowest bit, equal value. */
    public static boolean hasFlag(long flags, long mask, long value) {
        if (mask == 0) {
            return false;
        }
        return ((flags & mask) >>> Long.numberOfTrailingZeros(mask)) == value;
    }
}

// Stand-in for a type of Tencent's "gaya" SDK framework (string helpers) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

public final class StringUtils {
    private StringUtils() {
    }

    /** The text cut to at most max characters; null stays null. */
    public static String limit(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max);
    }
}

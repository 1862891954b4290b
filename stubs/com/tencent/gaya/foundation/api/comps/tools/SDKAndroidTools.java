// Stand-in for a type of Tencent's "gaya" foundation API (Android helper tools) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.tools;

public interface SDKAndroidTools {
    /** Version-string helpers. */
    final class ApiLevelUtil {
        private ApiLevelUtil() {
        }

        /**
         * True when version is lower than target, comparing at most the first parts dot-separated numbers
         * (e.g. "1.2.0" is lower than "1.3.0" with parts 3). Unreadable numbers count as 0.
         */
        public static boolean compareLowThanTarget(String version, String target, int parts) {
            String[] v = version == null ? new String[0] : version.split("\\.");
            String[] t = target == null ? new String[0] : target.split("\\.");
            for (int i = 0; i < parts; i++) {
                int a = number(v, i);
                int b = number(t, i);
                if (a != b) {
                    return a < b;
                }
            }
            return false;
        }

        private static int number(String[] parts, int index) {
            try {
                return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}

// Stand-in for a renamed internal of Tencent's location SDK (its decimal formatter) that the decompiled
// app/util/AppUtils.kt use; only the called members.
package app.location;

import java.util.Locale;

public final class Decimals {
    public static String format(double value, int digits) {
        return String.format(Locale.ENGLISH, "%." + digits + "f", value);
    }
}

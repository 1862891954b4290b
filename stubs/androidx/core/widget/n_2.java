// Stand-in for an R8-renamed internal of androidx.core (TextViewCompat's API 24 accessors) that the
// decompiled app/compat/CompatUtils.java calls; only the called members.
package androidx.core.widget;

import android.icu.text.DecimalFormatSymbols;
import java.util.Locale;

public final class n_2 {
    /** DecimalFormatSymbols.getInstance(locale) */
    public static DecimalFormatSymbols a(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}

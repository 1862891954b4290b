// Stand-in for an R8-renamed internal of androidx.core (TextViewCompat's API 28 accessors) that the
// decompiled app/compat/CompatUtils.java calls; only the called members.
package androidx.core.widget;

import android.text.PrecomputedText;
import android.widget.TextView;

import android.icu.text.DecimalFormatSymbols;

public final class o_2 {
    /** The locale's digit strings. */
    public static String[] b(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /** textMetricsParams */
    public static PrecomputedText.Params c(TextView textView) {
        return textView.getTextMetricsParams();
    }

    /** setFirstBaselineToTopHeight */
    public static void d(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }
}

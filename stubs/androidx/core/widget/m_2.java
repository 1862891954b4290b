// Stand-in for an R8-renamed internal of androidx.core (TextViewCompat's API 23 accessors) that the
// decompiled app/compat/CompatUtils.java calls; only the called members.
package androidx.core.widget;

import android.widget.TextView;

public final class m_2 {
    /** breakStrategy */
    public static int a(TextView textView) {
        return textView.getBreakStrategy();
    }

    /** hyphenationFrequency */
    public static int d(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}

// Stand-in for a renamed internal of androidx.core (TypefaceCompat's configuration-based weight adjustment)
// that the decompiled app/text/font/TextAppearance.java use; only the called members.
package app.location;

import android.content.res.Configuration;
import android.graphics.Typeface;

public final class TypefaceCompat {
    /** The typeface adjusted for the configuration, or null to keep it. */
    public static Typeface applyConfig(Configuration configuration, Typeface typeface) {
        return null;
    }
}

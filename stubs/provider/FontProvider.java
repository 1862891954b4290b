// Stand-in for a renamed internal of androidx.core (ResourcesCompat's font loading) that the decompiled
// app/text/font/TextAppearance.java use; only the called members.
package provider;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class FontProvider {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    /** Loads the font resource; there are no font resources here, so none is found. */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallbackBase callback,
                                    boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        if (callback != null) {
            callback.callbackFailAsync(-3, null);
        }
        return null;
    }
}

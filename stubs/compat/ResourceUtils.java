// Stand-in for a renamed internal of Material Components (MaterialResources.getColorStateList) that the
// decompiled app/text/font/TextAppearance.java use; only the called members.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class ResourceUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getColorStateList(index) : null;
    }
}

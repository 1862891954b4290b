// Stand-in for an R8-renamed internal of Material Components (CollapsingTextHelper) whose typeface the
// decompiled app/text/font/TypefaceCallback.java sets; only the called members.
package com.google.android.material.internal;

import android.graphics.Typeface;

public class b_2 {
    /** setCollapsedTypeface: true when the typeface changed; nothing is drawn here. */
    public boolean j(Typeface typeface) {
        return false;
    }

    /** recalculate(forceRecalculate) */
    public void h(boolean force) {
    }
}

// Stand-in for an R8-renamed internal of Material Components (CollapsingTextHelper) whose typeface the
// decompiled app/text/font/TypefaceCallback.java sets; only the called members.
package com.google.android.material.internal;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;

    /** Sets the typeface; true when it changed. */
    public boolean j(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** recalculate(forceRecalculate) */
    public void h(boolean force) {
    }
}

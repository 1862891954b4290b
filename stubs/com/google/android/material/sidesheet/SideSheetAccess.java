// Stand-in helper for R8-renamed members of Material's SideSheetBehavior: the decompiled
// app/util/AppUtils.kt reads its sizes (R8 names l, m, n, o), whose getters are package-private, which
// only code in this package can reach.
package com.google.android.material.sidesheet;

public final class SideSheetAccess {
    /** R8 name l */
    public static int childWidth(SideSheetBehavior<?> behavior) {
        return behavior.getChildWidth();
    }

    /** R8 name m */
    public static int parentWidth(SideSheetBehavior<?> behavior) {
        return behavior.getParentWidth();
    }

    /** R8 name n */
    public static int parentInnerEdge(SideSheetBehavior<?> behavior) {
        return behavior.getParentInnerEdge();
    }

    /** R8 name o */
    public static int innerMargin(SideSheetBehavior<?> behavior) {
        return behavior.getInnerMargin();
    }
}

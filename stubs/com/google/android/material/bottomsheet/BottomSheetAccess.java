// Stand-in helper for R8-renamed members of Material's BottomSheetBehavior: the decompiled
// app/dispatch/TaskDispatcher.java reads its drag helper (R8 name M) and calls setStateInternal
// (R8 name C), both package-private, which only code in this package can reach.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public final class BottomSheetAccess {
    public static ViewDragHelper viewDragHelper(BottomSheetBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}

/*
 * Wraps one MutableState in a one-argument callback and forwards it, with the incoming value, to
 * one of four handlers chosen by kind. The argument's type depends on the kind: an Offset, a
 * Density or LayoutCoordinates.
 */
package top.welvanex.pinpintongqin._comm.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StateLayoutLambda implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateLayoutLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj) {
        // Kinds 0 and 1 take an Offset and a Density. Kind 2 and every value of 3 and up take
        // LayoutCoordinates; 3 and up go to storeMenuAnchorSize.
        switch (kind) {
            case 0:
                return Alert_Exception_WebViewScreenKt$Alert_Exception_WebViewScreen$gestureModifier$1$1.onDragStarted(state,
                        (androidx.compose.ui.geometry.Offset) obj);
            case 1:
                return Alert_Exception_WebViewScreenKt.toastOffset(state, (androidx.compose.ui.unit.Density) obj);
            case 2:
                return CustomDateSelectKt.updateFieldSize(state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            default:
                return CustomDropdownMenuKt.storeMenuAnchorSize(state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
        }
    }
}

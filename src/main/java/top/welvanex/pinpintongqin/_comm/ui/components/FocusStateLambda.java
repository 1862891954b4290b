/*
 * Packs a FocusManager and one MutableState into a no-argument callback, and its kind picks one of
 * three date-picker or dropdown focus handlers. Both captured values go to the chosen handler
 * unchanged.
 */
package top.welvanex.pinpintongqin._comm.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class FocusStateLambda implements Function0 {
    public final int kind;
    public final FocusManager focusManager;
    public final MutableState state;

    public FocusStateLambda(FocusManager focusManager, MutableState state, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 each pick one handler. Every other value, such as 2 or -1, falls through
        // to collapseAndClearFocus.
        switch (kind) {
            case 0:
                return CustomDateSelectKt.hideDatePickerAndClearFocus(focusManager, state);
            case 1:
                return CustomDropdownMenuKt.toggleExpandedOrClearFocus(focusManager, state);
            default:
                return CustomDropdownMenuKt.collapseAndClearFocus(focusManager, state);
        }
    }
}

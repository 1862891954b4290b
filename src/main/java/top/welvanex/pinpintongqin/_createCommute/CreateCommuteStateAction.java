/*
 * Packages a FocusManager and a MutableState as a no-argument action. When invoked, it calls
 * either clearFocusAndShow or clearFocusAndHide in CreateTripOrCommuteScreenKt, chosen by kind,
 * handing both captured objects to that function.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class CreateCommuteStateAction implements Function0 {
    public final /* synthetic */ FocusManager focusManager;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateCommuteStateAction(FocusManager focusManager, MutableState mutableState, int i) {
        this.kind = i;
        this.focusManager = focusManager;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 is the show variant; every other kind is treated as hide.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt.clearFocusAndShow(this.focusManager, this.state);
            default:
                return CreateTripOrCommuteScreenKt.clearFocusAndHide(this.focusManager, this.state);
        }
    }
}

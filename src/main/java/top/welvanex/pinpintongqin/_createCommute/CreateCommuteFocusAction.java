/*
 * Packages a FocusManager and a DivCreateTripOrCommuteViewModel as a no-argument action. When
 * invoked, it calls one of two focus-clearing functions in CreateTripOrCommuteScreenKt, chosen by
 * the kind given at construction, and passes both captured objects through.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class CreateCommuteFocusAction implements Function0 {
    public final /* synthetic */ FocusManager focusManager;
    public final /* synthetic */ DivCreateTripOrCommuteViewModel viewModel;
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateCommuteFocusAction(FocusManager focusManager, DivCreateTripOrCommuteViewModel divCreateTripOrCommuteViewModel, int i) {
        this.kind = i;
        this.focusManager = focusManager;
        this.viewModel = divCreateTripOrCommuteViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 selects divClearFocusAction. Any other value falls to divClearFocusConfirm, so an
        // unexpected kind runs the confirm path instead of throwing.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt.divClearFocusAction(this.focusManager, this.viewModel);
            default:
                return CreateTripOrCommuteScreenKt.divClearFocusConfirm(this.focusManager, this.viewModel);
        }
    }
}

/*
 * Packages a FocusManager and a PassCreateCommuteViewModel as a no-argument action. When invoked,
 * it calls one of two focus-clearing functions in CreateTripOrCommuteScreenKt, chosen by kind,
 * passing both captured objects.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PassCreateCommuteFocusAction implements Function0 {
    public final /* synthetic */ FocusManager focusManager;
    public final /* synthetic */ PassCreateCommuteViewModel viewModel;
    public final /* synthetic */ int kind;

    public /* synthetic */ PassCreateCommuteFocusAction(FocusManager focusManager, PassCreateCommuteViewModel passCreateCommuteViewModel, int i) {
        this.kind = i;
        this.focusManager = focusManager;
        this.viewModel = passCreateCommuteViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 selects passClearFocusAction. Any other value falls to passClearFocusConfirm, so
        // an unexpected kind still confirms.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt.passClearFocusAction(this.focusManager, this.viewModel);
            default:
                return CreateTripOrCommuteScreenKt.passClearFocusConfirm(this.focusManager, this.viewModel);
        }
    }
}

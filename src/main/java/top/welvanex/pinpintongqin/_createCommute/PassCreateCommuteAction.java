/*
 * No-argument action bound to one PassCreateCommuteViewModel that runs either the list action or
 * passConfirm, chosen by kind.
 */
package top.welvanex.pinpintongqin._createCommute;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PassCreateCommuteAction implements Function0 {
    public final /* synthetic */ PassCreateCommuteViewModel viewModel;
    public final /* synthetic */ int kind;

    public /* synthetic */ PassCreateCommuteAction(PassCreateCommuteViewModel passCreateCommuteViewModel, int i) {
        this.kind = i;
        this.viewModel = passCreateCommuteViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 runs onPassListAction; any other value confirms.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt$CreateTripOrCommuteScreen$2$15.onPassListAction(this.viewModel);
            default:
                return CreateTripOrCommuteScreenKt.passConfirm(this.viewModel);
        }
    }
}

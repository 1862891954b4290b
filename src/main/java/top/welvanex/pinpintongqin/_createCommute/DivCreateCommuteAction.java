/*
 * No-argument action bound to one DivCreateTripOrCommuteViewModel. The kind picks which of four
 * handlers receives the view model: a list action, cancel, confirm or reset.
 */
package top.welvanex.pinpintongqin._createCommute;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DivCreateCommuteAction implements Function0 {
    public final /* synthetic */ DivCreateTripOrCommuteViewModel viewModel;
    public final /* synthetic */ int kind;

    public /* synthetic */ DivCreateCommuteAction(DivCreateTripOrCommuteViewModel divCreateTripOrCommuteViewModel, int i) {
        this.kind = i;
        this.viewModel = divCreateTripOrCommuteViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 map to list action, cancel and confirm. Everything else, including negative
        // or larger values, runs onDivReset.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt$CreateTripOrCommuteScreen$2$9.onDivListAction(this.viewModel);
            case 1:
                return CreateTripOrCommuteScreenKt.onDivCancel(this.viewModel);
            case 2:
                return CreateTripOrCommuteScreenKt.onDivConfirm(this.viewModel);
            default:
                return CreateTripOrCommuteScreenKt.onDivReset(this.viewModel);
        }
    }
}

/*
 * No-argument action over a single MutableState that calls either showDialog or dismissDialog in
 * CreateTripOrCommuteScreenKt, chosen by the kind fixed at construction.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class CreateCommuteToggleAction implements Function0 {
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateCommuteToggleAction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 calls showDialog; any other value dismisses.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt.showDialog(this.state);
            default:
                return CreateTripOrCommuteScreenKt.dismissDialog(this.state);
        }
    }
}

/*
 * One-argument callback whose captured target and argument type both depend on kind. It produces
 * an item key from a State and an int index, or forwards a Boolean switch change to the matching
 * create view model.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class CreateCommuteValueLambda implements Function1 {
    /**
     * Typed as Object because kind 0 needs a State, kind 1 a DivCreateTripOrCommuteViewModel and
     * the default a PassCreateCommuteViewModel.
     */
    public final /* synthetic */ Object target;
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateCommuteValueLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is unboxed with intValue, so a null argument throws a
                // NullPointerException here; the Boolean branches below unbox the same way.
                return CreateTripOrCommuteScreenKt$CreateTripOrCommuteScreen$2$9.divItemKey((State) this.target, ((Integer) obj).intValue());
            case 1:
                return CreateTripOrCommuteScreenKt.onDivSwitchChanged((DivCreateTripOrCommuteViewModel) this.target, ((Boolean) obj).booleanValue());
            default:
                return CreateTripOrCommuteScreenKt.onPassSwitchChanged((PassCreateCommuteViewModel) this.target, ((Boolean) obj).booleanValue());
        }
    }
}

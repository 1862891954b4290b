/*
 * One-argument callback for a PassCreateCommuteViewModel whose behaviour is fixed by which
 * constructor built it. The State-based instance emits station list content into a LazyListScope.
 * The MutableState-based instance forwards text changes, along with the state to update, to
 * onPassTextChanged.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PassCreateCommuteListLambda implements Function1 {
    public final /* synthetic */ State state;
    public final /* synthetic */ PassCreateCommuteViewModel viewModel;
    public final /* synthetic */ int kind;

    /**
     * Sets kind 1. Because MutableState extends State, Java overload resolution picks this
     * constructor whenever the argument's static type is MutableState, even if the caller meant
     * the list variant.
     */
    public PassCreateCommuteListLambda(PassCreateCommuteViewModel passCreateCommuteViewModel, MutableState mutableState) {
        this.kind = 1;
        this.viewModel = passCreateCommuteViewModel;
        this.state = mutableState;
    }

    /**
     * Sets kind 0 and is chosen only when the argument's static type is State rather than
     * MutableState.
     */
    public PassCreateCommuteListLambda(PassCreateCommuteViewModel passCreateCommuteViewModel, State state) {
        this.kind = 0;
        this.state = state;
        this.viewModel = passCreateCommuteViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt$CreateTripOrCommuteScreen$2$15.passStationList(this.state, this.viewModel, (LazyListScope) obj);
            default:
                // The cast to MutableState holds because kind 1 is set only by the constructor
                // that accepts a MutableState.
                return CreateTripOrCommuteScreenKt.onPassTextChanged(this.viewModel, (MutableState) this.state, (String) obj);
        }
    }
}

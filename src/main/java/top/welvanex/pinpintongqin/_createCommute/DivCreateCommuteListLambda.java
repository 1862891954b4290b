/*
 * Builds the station list content for a DivCreateTripOrCommuteViewModel. When invoked with a
 * LazyListScope, it passes the captured State, reorder list state and view model, plus that scope,
 * to divStationList.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import reorder.ReorderListState;

public final /* synthetic */ class DivCreateCommuteListLambda implements Function1 {
    /**
     * Holds the ReorderListState passed as the constructor's first parameter, despite the field's
     * name.
     */
    public final /* synthetic */ ReorderListState item;
    public final /* synthetic */ State state;
    public final /* synthetic */ DivCreateTripOrCommuteViewModel viewModel;

    /**
     * The constructor takes the list state first and the State last, while divStationList receives
     * the State first. Callers must follow this parameter order, not the call order.
     */
    public /* synthetic */ DivCreateCommuteListLambda(ReorderListState listState, DivCreateTripOrCommuteViewModel divCreateTripOrCommuteViewModel, State state) {
        this.state = state;
        this.item = listState;
        this.viewModel = divCreateTripOrCommuteViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return CreateTripOrCommuteScreenKt$CreateTripOrCommuteScreen$2$9.divStationList(this.state, this.item, this.viewModel, (LazyListScope) obj);
    }
}

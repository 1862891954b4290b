/*
 * Builds the result of a Compose disposable effect. invoke receives the DisposableEffectScope, and
 * the stored classId chooses whether the detail-map helper or the search-map helper builds the
 * result. The four MutableState fields are captured once at construction and passed on in one
 * fixed order, so each call hands the helper the same states.
 */
package top.welvanex.pinpintongqin._pass._divTrip.ui.components;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * Disposable effect shared by the trip detail and trip search maps.
 */
public final class DivTripMapEffect implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final MutableState inputState;
    public final MutableState detailState;
    public final MutableState searchState;
    public final MutableState resultState;

    /**
     * Arguments land in differently named fields: keyState goes to inputState, statsState to
     * detailState, allPathStatsState to searchState and commutesState to resultState, while the
     * trailing int becomes classId.
     */
    public DivTripMapEffect(MutableState keyState, MutableState statsState, MutableState allPathStatsState, MutableState commutesState, int i) {
        this.classId = i;
        this.inputState = keyState;
        this.detailState = statsState;
        this.searchState = allPathStatsState;
        this.resultState = commutesState;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.classId;
        MutableState mutableState = this.resultState;
        MutableState mutableState2 = this.searchState;
        MutableState mutableState3 = this.detailState;
        MutableState mutableState4 = this.inputState;
        DisposableEffectScope dispose = (DisposableEffectScope) o;
        // Only 0 selects the detail helper; any other value, such as 1 or -1, reaches the search
        // helper.
        switch (i) {
            case 0:
                return MapForDivTripDetailKt.createDisposeResult(mutableState4, mutableState3, mutableState2, mutableState, dispose);
            default:
                return MapForDivTripSearchKt.onDisposeEffect(mutableState4, mutableState3, mutableState2, mutableState, dispose);
        }
    }
}

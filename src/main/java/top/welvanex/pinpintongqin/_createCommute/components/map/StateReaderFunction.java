/*
 * Wraps eleven no-argument actions, each acting on the one captured MutableState. They call
 * functions from MapWithAddStationControls, PassengerItem and PassStartTripScreen. Selectors 0 to
 * 9 each name one body, and every other value runs hideStateOnDismiss.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

import top.welvanex.pinpintongqin._div._startTrip.ui.components.PassengerItemKt;

/**
 * No-argument lambda over a single state; {@code selector} picks which body runs.
 */
public final class StateReaderFunction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    /**
     * Each instance binds exactly one state to one action, so instances built with selectors 3 and
     * 4 over the same state both act on that value.
     */
    public final androidx.compose.runtime.MutableState state;

    public StateReaderFunction(int selector, androidx.compose.runtime.MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // For example, selector 10, 11 or -1 all run hideStateOnDismiss.
        switch (selector) {
            case 0:
                return MapWithAddStationControlsKt.clearSelectedLocation(state);
            case 1:
                return MapWithAddStationControlsKt.toggleExpanded(state);
            case 2:
                return MapWithAddStationControlsKt.hideConfirmDialog(state);
            case 3:
                return PassengerItemKt.showMenu(state);
            case 4:
                return PassengerItemKt.hideMenu(state);
            case 5:
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.clearStateOnClick(state);
            case 6:
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.clearStateOnDismiss(state);
            case 7:
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.clearStateAfterStop(state);
            case 8:
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.setStateTrue(state);
            case 9:
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.clearStateOnAction(state);
            default:
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.hideStateOnDismiss(state);
        }
    }
}

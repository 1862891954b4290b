/*
 * Bundles five no-argument actions for dialogs and trip screens, each using two captured objects
 * plus one MutableState. Both constructors store the same three values and differ only in
 * parameter order, so callers may put the state second or third. The selector decides which body
 * invoke runs and how first and second are cast. Selectors 1 and 4 call the _div and _pass
 * cancelSelectedTrip functions with the same argument layout.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

import top.welvanex.pinpintongqin._div._mytrip.MyTripComNoKt;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripScreenKt;
import top.welvanex.pinpintongqin._notification.ui.components.ReapplyJoinTripDialogKt;

/**
 * No-argument action lambda; {@code selector} picks which body runs.
 */
public final class ScreenActionFunction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final java.lang.Object first;
    public final androidx.compose.runtime.MutableState state;
    public final java.lang.Object second;

    public ScreenActionFunction(java.lang.Object first, androidx.compose.runtime.MutableState state, java.lang.Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.state = state;
        this.second = second;
    }

    /**
     * Builds an object identical to the other constructor; only the position of the state
     * parameter differs.
     */
    public ScreenActionFunction(java.lang.Object first, java.lang.Object second, androidx.compose.runtime.MutableState state, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        switch (selector) {
            case 0:
                // second is a MutableState only here; the other branches cast it to MainViewModel,
                // State or Function1.
                androidx.compose.runtime.MutableState secondState = (androidx.compose.runtime.MutableState) second;
                return MapWithAddStationControlsKt.onShowConfirmDialog((kotlin.jvm.functions.Function1) first, state, secondState);
            case 1:
                return MyTripComNoKt.cancelSelectedTrip((top.welvanex.pinpintongqin._div._mytrip.DivMyTripComNoViewModel) first, state, (top.welvanex.pinpintongqin.MainViewModel) second);
            case 2:
                return DivStartTripScreenKt.onNoticeSendClick((top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel) first, (androidx.compose.runtime.State) second, state);
            case 3:
                // Both captured objects are Function1 callbacks here, passed before the state.
                return ReapplyJoinTripDialogKt.confirmOfferPrice((kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second, state);
            // Selector 4 and any value outside 0 to 3 end here.
            default:
                return top.welvanex.pinpintongqin._pass._myTrip.MyTripComNoKt.cancelSelectedTrip((top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel) first, state, (top.welvanex.pinpintongqin.MainViewModel) second);
        }
    }
}

/*
 * Pairs a DivStartTripViewModel with one MutableState and hands both to a DivStartTripScreenKt
 * function chosen by selector. Selector 0 calls onLocationTrackingChanged, 1 calls
 * sendStartTripNotice, and any other value calls refreshMyLocationTracking. The state reference
 * comes from the caller, so all three operate on that same instance.
 */
package top.welvanex.pinpintongqin._div._startTrip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，持有 ViewModel 与一个 MutableState。
 */
public final class StartTripActionSupplier implements Function0 {
    public final int selector;
    public final DivStartTripViewModel model;
    public final MutableState state;

    public StartTripActionSupplier(DivStartTripViewModel model, MutableState state, int selector) {
        this.selector = selector;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return DivStartTripScreenKt.onLocationTrackingChanged(model, state);
            case 1:
                return DivStartTripScreenKt.sendStartTripNotice(model, state);
            default:
                return DivStartTripScreenKt.refreshMyLocationTracking(model, state);
        }
    }
}

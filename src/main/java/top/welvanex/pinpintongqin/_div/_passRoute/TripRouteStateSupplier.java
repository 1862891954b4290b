/*
 * Carries a DivPassRouteByTripViewModel and a State. Invoke passes both to
 * showEnRouteStartOfSelected when the selector is 0, or to showEnRouteEndOfSelected for any other
 * selector.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，持有 ViewModel 与一个 State。
 */
public final class TripRouteStateSupplier implements Function0 {
    public final int selector;
    public final DivPassRouteByTripViewModel model;
    /**
     * A read-only State reference taken from the caller; it is never replaced here, only handed
     * through on each call.
     */
    public final State state;

    public TripRouteStateSupplier(DivPassRouteByTripViewModel model, State state, int selector) {
        this.selector = selector;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FindEnPassByTripKt$FindEnPassByTrip$4$1$3.showEnRouteStartOfSelected(model, state);
            default:
                return FindEnPassByTripKt$FindEnPassByTrip$4$1$3.showEnRouteEndOfSelected(model, state);
        }
    }
}

/*
 * Binds one MutableState to a no-argument callback. Selector 0 calls stopRotating, 1 calls
 * closeTripSelector, and any other value calls clearNeedStationLoading, each with the same state
 * instance.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，持有一个 MutableState。
 */
public final class PassRouteStateSupplier implements Function0 {
    public final int selector;
    public final MutableState state;

    public PassRouteStateSupplier(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FindEnPassByTripKt$FindEnPassByTrip$2$1.stopRotating(state);
            case 1:
                return FindEnPassByTripKt.closeTripSelector(state);
            default:
                return FindPassNeedByMapKt.clearNeedStationLoading(state);
        }
    }
}

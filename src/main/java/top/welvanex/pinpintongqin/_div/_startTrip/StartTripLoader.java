/*
 * Stateless no-argument callback. Selector 0 returns DivStartTripScreenKt.noOp(). Every other
 * selector returns the result of DivStartTripViewModel.createApiService().
 */
package top.welvanex.pinpintongqin._div._startTrip;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，不持有状态。
 */
public final class StartTripLoader implements Function0 {
    public final int selector;

    public StartTripLoader(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return DivStartTripScreenKt.noOp();
            default:
                return DivStartTripViewModel.createApiService();
        }
    }
}

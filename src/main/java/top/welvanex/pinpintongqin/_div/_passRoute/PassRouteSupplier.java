/*
 * Stateless no-argument callback. Selectors 0 and 1 return the createApiService result of
 * DivPassNeedStationViewModel and DivPassRouteByTripViewModel. Any other selector returns
 * DivPassRouteByTripViewModel.defaultOnFinish().
 */
package top.welvanex.pinpintongqin._div._passRoute;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调。
 */
public final class PassRouteSupplier implements Function0 {
    public final int selector;

    public PassRouteSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return DivPassNeedStationViewModel.createApiService();
            case 1:
                return DivPassRouteByTripViewModel.createApiService();
            default:
                return DivPassRouteByTripViewModel.defaultOnFinish();
        }
    }
}

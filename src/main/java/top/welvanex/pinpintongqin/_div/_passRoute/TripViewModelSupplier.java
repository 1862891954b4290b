/*
 * Holds a DivPassRouteByTripViewModel and runs one of five model operations chosen by selector.
 * Selector 0 calls clearShowEnRouteStart, 1 calls clearShowEnRouteEnd, 2 calls closeViewPassRoute,
 * and 3 calls retryLoadMore. Any other value calls closePassRoute.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，持有 DivPassRouteByTripViewModel。
 */
public final class TripViewModelSupplier implements Function0 {
    public final int selector;
    public final DivPassRouteByTripViewModel model;

    public TripViewModelSupplier(DivPassRouteByTripViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FindEnPassByTripKt$FindEnPassByTrip$4$1$3.clearShowEnRouteStart(model);
            case 1:
                return FindEnPassByTripKt$FindEnPassByTrip$4$1$3.clearShowEnRouteEnd(model);
            case 2:
                return FindEnPassByTripKt$FindEnPassByTrip$4$1$3.closeViewPassRoute(model);
            case 3:
                return FindEnPassByTripKt$FindEnPassByTrip$4$2$3$1$1$1$3.retryLoadMore(model);
            // The default also catches negative and out-of-range selectors.
            default:
                return FindEnPassByTripKt.closePassRoute(model);
        }
    }
}

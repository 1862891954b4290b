/*
 * Holds one untyped target. On invoke it treats the target as a LazyListState for selector 0, or
 * as a MainViewModel for any other selector, and returns whatever the chosen call returns.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;

/**
 * 按 selector 分派的无参回调，持有一个目标对象。
 */
public final class PassRouteListStateSupplier implements Function0 {
    public final int selector;
    /**
     * Typed as Object so one class can carry either kind of target; it is cast only inside invoke.
     */
    public final Object target;

    public PassRouteListStateSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FindEnPassByTripKt$FindEnPassByTrip$3$1.visibleItemsOf((LazyListState) target);
            default:
                return FindEnPassByTripKt$FindEnPassByTrip$4$2$3.refreshNoticeAfterInvite((MainViewModel) target);
        }
    }
}

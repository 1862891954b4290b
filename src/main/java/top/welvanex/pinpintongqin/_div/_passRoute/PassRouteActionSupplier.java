/*
 * Packs a ViewModel and one extra argument into a no-argument callback. On invoke, both are cast
 * to the types the chosen operation expects, so the selector, model and argument must be paired to
 * match when the object is built.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;

/**
 * 按 selector 分派的无参回调，持有 ViewModel 与一个参数。
 */
public final class PassRouteActionSupplier implements Function0 {
    public final int selector;
    public final ViewModel model;
    public final Object argument;

    public PassRouteActionSupplier(ViewModel model, Object argument, int selector) {
        this.selector = selector;
        this.model = model;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // A mismatched pair, such as selector 1 with a model that is not a
        // DivPassRouteByTripViewModel, fails with ClassCastException only when the callback fires.
        switch (selector) {
            case 0:
                return FindEnPassByTripKt$FindEnPassByTrip$4$2$3.onInvitePassenger((DivPassRouteByTripViewModel) model, (MainViewModel) argument);
            case 1:
                return FindEnPassByTripKt.openTripSelector((DivPassRouteByTripViewModel) model, (MutableState) argument);
            default:
                return FindPassNeedByMapKt.loadPassNeedStationByMap((DivPassNeedStationViewModel) model, (MutableState) argument);
        }
    }
}

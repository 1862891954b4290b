/*
 * Wraps a DivPassNeedStationViewModel in a no-argument callback. The selector fixed at
 * construction decides whether invoke calls clearMyLocation or clearPassNeedStation from
 * FindPassNeedByMapKt on that model.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，持有 DivPassNeedStationViewModel。
 */
public final class NeedStationViewModelSupplier implements Function0 {
    public final int selector;
    public final DivPassNeedStationViewModel model;

    public NeedStationViewModelSupplier(DivPassNeedStationViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FindPassNeedByMapKt.clearMyLocation(model);
            // Every selector other than 0, including negative ones, goes here.
            default:
                return FindPassNeedByMapKt.clearPassNeedStation(model);
        }
    }
}

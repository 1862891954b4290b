/*
 * Adapts a one-argument callback onto a ViewModel. Selector 0 feeds a MyTrip into selectTrip on a
 * DivPassRouteByTripViewModel. Any other selector feeds a LatLng into updateMyLocation on a
 * DivPassNeedStationViewModel.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import androidx.lifecycle.ViewModel;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._div._passRoute.retrofit.MyTrip;

/**
 * 按 selector 分派的单参回调，首参为 ViewModel。
 */
public final class PassRouteResultMapper implements Function1 {
    public final int selector;
    public final ViewModel model;

    public PassRouteResultMapper(ViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                return FindEnPassByTripKt.selectTrip((DivPassRouteByTripViewModel) model, (MyTrip) argument);
            default:
                return FindPassNeedByMapKt.updateMyLocation((DivPassNeedStationViewModel) model, (LatLng) argument);
        }
    }
}

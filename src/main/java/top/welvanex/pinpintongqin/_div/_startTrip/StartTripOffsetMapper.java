/*
 * Stateless one-argument callback. Selector 0 passes an Offset to ignoreTapOffset. Any other
 * selector passes a PassengerInfo to passengerTripIdKey. The chosen function's result is returned
 * unchanged.
 */
package top.welvanex.pinpintongqin._div._startTrip;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerInfo;

/**
 * 按 selector 分派的单参回调，不持有状态。
 */
public final class StartTripOffsetMapper implements Function1 {
    /**
     * Set at construction; it alone decides which cast is applied to the argument.
     */
    public final int selector;

    public StartTripOffsetMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                return DivStartTripScreenKt$DivStartTripScreen$3$1$1.ignoreTapOffset((Offset) argument);
            default:
                return DivStartTripScreenKt$DivStartTripScreen$3$3.passengerTripIdKey((PassengerInfo) argument);
        }
    }
}

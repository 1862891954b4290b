/*
 * Routes one incoming value to a handler chosen by selector and casts the held target to the type
 * that handler needs. Selectors 0 and 1 treat the target as a DivStartTripViewModel and take a
 * TencentLocation or a String. Any other selector treats it as a MutableState and takes a Boolean.
 */
package top.welvanex.pinpintongqin._div._startTrip;

import androidx.compose.runtime.MutableState;

import com.tencent.map.geolocation.TencentLocation;

import kotlin.jvm.functions.Function1;

/**
 * 按 selector 分派的单参回调，持有一个目标对象。
 */
public final class StartTripLocationHandler implements Function1 {
    public final int selector;
    public final Object target;

    public StartTripLocationHandler(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                return DivStartTripViewModel.onLocationUpdate((DivStartTripViewModel) target, (TencentLocation) argument);
            case 1:
                return DivStartTripViewModel.onLocationFailure((DivStartTripViewModel) target, (String) argument);
            default: {
                // The argument is unboxed from Boolean, so null throws NullPointerException and a
                // non-Boolean throws ClassCastException.
                boolean value = (boolean) (Boolean) argument;
                return DivStartTripScreenKt.updateNoticeFlag((MutableState) target, value);
            }
        }
    }
}

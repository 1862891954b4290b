/*
 * Holds one untyped state object and passes it to a function chosen by selector. Selectors 0 to 5
 * cast it to MutableState and call, in order, hideStartTripDialog, hideLocationTrackingDialog,
 * hideLocationPermissionDialog, hideShareLocationPrompt, hideShareLocationDialog or
 * clearNoticeFlag. Any other selector casts it to PullToRefreshState and calls endRefresh.
 */
package top.welvanex.pinpintongqin._div._startTrip;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * 按 selector 分派的无参回调，持有一个状态对象。
 */
public final class StartTripStateSupplier implements Function0 {
    public final int selector;
    public final Object state;

    public StartTripStateSupplier(Object state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return DivStartTripScreenKt.hideStartTripDialog((MutableState) state);
            case 1:
                return DivStartTripScreenKt.hideLocationTrackingDialog((MutableState) state);
            case 2:
                return DivStartTripScreenKt.hideLocationPermissionDialog((MutableState) state);
            case 3:
                return DivStartTripScreenKt.hideShareLocationPrompt((MutableState) state);
            case 4:
                return DivStartTripScreenKt.hideShareLocationDialog((MutableState) state);
            case 5:
                return DivStartTripScreenKt.clearNoticeFlag((MutableState) state);
            // A MutableState given with selector 6 or above fails this cast with
            // ClassCastException.
            default:
                return DivStartTripScreenKt$DivStartTripScreen$1$1.endRefresh((PullToRefreshState) state);
        }
    }
}

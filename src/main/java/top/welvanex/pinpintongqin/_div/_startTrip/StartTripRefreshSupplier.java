/*
 * Holds a StartTripFlowHandler, a callback, two MutableStates and a DivStartTripViewModel, and
 * forwards all five to one of two DivStartTripScreenKt functions. The constructor used decides
 * which function runs. The action-first constructor fixes selector 0, which calls
 * checkLocationThenTrack. The model-first constructor fixes selector 1, which calls
 * onShareLocationClick. Both targets receive the values in the order action, callback, state,
 * model, state2.
 */
package top.welvanex.pinpintongqin._div._startTrip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import tripflow.StartTripFlowHandler;

/**
 * 按构造方式分派的无参回调，两种构造函数对应两个目标方法。
 */
public final class StartTripRefreshSupplier implements Function0 {
    public final int selector;
    public final StartTripFlowHandler action;
    public final Function0 callback;
    public final MutableState state;
    public final DivStartTripViewModel model;
    public final MutableState state2;

    public StartTripRefreshSupplier(StartTripFlowHandler action, Function0 callback, MutableState state, DivStartTripViewModel model, MutableState state2) {
        this.selector = 0;
        this.action = action;
        this.callback = callback;
        this.state = state;
        this.model = model;
        this.state2 = state2;
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs, and that
     * order alone is what tells the two constructors apart.
     */
    public StartTripRefreshSupplier(DivStartTripViewModel model, StartTripFlowHandler action, Function0 callback, MutableState state, MutableState state2) {
        this.selector = 1;
        this.model = model;
        this.action = action;
        this.callback = callback;
        this.state = state;
        this.state2 = state2;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                DivStartTripViewModel model = this.model;
                Function0 callback = this.callback;
                MutableState state = this.state;
                return DivStartTripScreenKt.checkLocationThenTrack(action, callback, state, model, state2);
            }
            default: {
                DivStartTripViewModel model = this.model;
                return DivStartTripScreenKt.onShareLocationClick(action, this.callback, this.state, model, state2);
            }
        }
    }
}

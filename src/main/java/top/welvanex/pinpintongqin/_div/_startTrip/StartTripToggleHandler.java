/*
 * Binds an AndroidViewModel and two states to a Boolean callback. The callback unboxes its
 * argument and forwards it, with the model and states, to one of four toggle functions. Selectors
 * 0 and 1 need a DivStartTripViewModel, and 2 and above need a PassStartTripViewModel. The
 * constructor used decides which field holds which state.
 */
package top.welvanex.pinpintongqin._div._startTrip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

/**
 * 按 selector 分派的布尔参数回调，持有 ViewModel 与两个状态。
 */
public final class StartTripToggleHandler implements Function1 {
    public final int selector;
    public final AndroidViewModel model;
    public final MutableState state;
    public final State state1;

    public StartTripToggleHandler(AndroidViewModel model, MutableState state, MutableState state1, int selector) {
        this.selector = selector;
        this.model = model;
        this.state = state;
        this.state1 = state1;
    }

    /**
     * Stores the State in state1 and the MutableState in state, the reverse of its parameter
     * names. Selectors 1 and 3 pass state1 before state, which matches this layout.
     */
    public StartTripToggleHandler(AndroidViewModel model, State state, MutableState state1, int selector) {
        this.selector = selector;
        this.model = model;
        this.state1 = state;
        this.state = state1;
    }

    @Override
    public final Object invoke(Object argument) {
        int selector = this.selector;
        boolean arg = (boolean) (Boolean) argument;
        switch (selector) {
            case 0:
                // state1 is cast back to MutableState here, so selectors 0 and 2 need the first
                // constructor or a state1 that is mutable.
                return DivStartTripScreenKt.onLocationTrackingToggle((DivStartTripViewModel) model, state, (MutableState) state1, arg);
            case 1:
                return DivStartTripScreenKt.onShareMyLocationToggle((DivStartTripViewModel) model, state1, state, arg);
            case 2:
                return PassStartTripScreenKt.toggleTrackingOrPrompt((PassStartTripViewModel) model, state, (MutableState) state1, arg);
            default:
                return PassStartTripScreenKt.toggleShareLocation((PassStartTripViewModel) model, state1, state, arg);
        }
    }
}

/*
 * Function0 whose invoke() dispatches on mode to one of two static actions, passing the activity,
 * a captured object and a state.
 */
package top.welvanex.pinpintongqin;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import trip.StartTripFlowHandler;

import kotlin.jvm.functions.Function0;

public final class ActivityLambda implements Function0 {

    public final MainActivity activity;
    /**
     * Its type depends on mode: cast to Context for mode 0 and to StartTripFlowHandler otherwise,
     * so a mismatched pair throws ClassCastException on invoke.
     */
    public final Object captured;
    public final MutableState state;
    public final int mode;

    public ActivityLambda(MainActivity activity, Object captured, MutableState state, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.captured = captured;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1.contextAction(this.activity, (Context) this.captured, this.state);
            default:
                // Here state must also be a MutableIntState for the cast to succeed.
                return MainActivity$onCreate$1$1$5.startTripFlow(this.activity, (StartTripFlowHandler) this.captured, (MutableIntState) this.state);
        }
    }
}

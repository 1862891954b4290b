/*
 * Function0 that calls one of two static actions with the captured activity and Compose State;
 * mode 0 picks the first and any other value, negatives included, the second.
 */
package top.welvanex.pinpintongqin;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateActionLambda implements Function0 {

    public final MainActivity activity;
    public final State state;
    public final int mode;

    public StateActionLambda(MainActivity activity, State state, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1$5$1$3.firstStateAction(this.activity, this.state);
            default:
                return MainActivity$onCreate$1$1$5$1$3.secondStateAction(this.activity, this.state);
        }
    }
}

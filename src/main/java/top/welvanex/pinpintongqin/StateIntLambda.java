/*
 * Function0 holding one MutableState and a mode that chooses among four static actions taking that
 * state. Modes 0 to 2 call the MainActivity$onCreate$1$1 actions; any other value calls
 * MainActivity.stateAction.
 */
package top.welvanex.pinpintongqin;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateIntLambda implements Function0 {


    public final MutableState state;
    public final int mode;

    public StateIntLambda(int mode, MutableState state) {
        super();
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1.firstStateAction(this.state);
            case 1:
                return MainActivity$onCreate$1$1.secondStateAction(this.state);
            case 2:
                return MainActivity$onCreate$1$1.thirdStateAction(this.state);
            default:
                return MainActivity.stateAction(state);
        }
    }
}

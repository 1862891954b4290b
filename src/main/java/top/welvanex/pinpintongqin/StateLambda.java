/*
 * Function0 that invokes a static MainActivity helper with a captured object and a MutableState,
 * chosen by mode.
 */
package top.welvanex.pinpintongqin;

import androidx.compose.runtime.MutableState;

import compose.ComposeCallback;

import kotlin.jvm.functions.Function0;

public final class StateLambda implements Function0 {

    public final int mode;
    /**
     * Cast by mode: a Function0 for mode 0, a ComposeCallback otherwise; a mismatch throws
     * ClassCastException on invoke.
     */
    public final Object captured;
    public final MutableState state;

    public StateLambda(Object captured, MutableState state, int mode) {
        super();
        this.mode = mode;
        this.captured = captured;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                return MainActivity.invokeWithState((Function0) this.captured, this.state);
            default:
                return MainActivity.invokeCallbackWithState((ComposeCallback) this.captured, this.state);
        }
    }
}

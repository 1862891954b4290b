/*
 * Wraps one captured target in a no-argument callback. Kind decides whether the target is cast to
 * a SharedViewModel for one of two WebView close handlers, or to a MutableState for
 * showDatePicker.
 */
package top.welvanex.pinpintongqin._comm.ui.components;

import kotlin.jvm.functions.Function0;

public final class Function0Dispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public Function0Dispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // The target's runtime type must match kind: kind 0 or 1 with a target that is not a
        // SharedViewModel throws ClassCastException.
        switch (kind) {
            case 0:
                return Alert_Exception_WebViewScreenKt.closeWebViewFromBackHandler((top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel) target);
            case 1:
                return Alert_Exception_WebViewScreenKt.closeWebViewFromDialog((top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel) target);
            default:
                return CustomDateSelectKt.showDatePicker((androidx.compose.runtime.MutableState) target);
        }
    }
}

/*
 * Dispatches a no-argument call to one of three targets, reading the single captured field as a
 * different type for each selector. Selector 0 runs the captured Function0 through runCallback, 1
 * passes a MutableState to clearLoadingState, and any other value asks the LoginViewModel to show
 * the captcha dialog.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin._login.LoginViewModel;

// Parameterless callback; the captured value's type depends on selector.
public final class PrivacyLoginFormAction implements Function0 {
    public final int selector;
    /**
     * Must be a Function0, MutableState or LoginViewModel to match the selector, otherwise the
     * cast in invoke throws ClassCastException.
     */
    public final Object captured;

    public PrivacyLoginFormAction(Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PrivacyPolicyDialogKt$PrivacyPolicyDialog$1$1.runCallback((Function0) this.captured);
            case 1:
                return LoginFormContentKt.clearLoadingState((MutableState) this.captured);
            default:
                return LoginFormContentKt.showCaptchaDialog((LoginViewModel) this.captured);
        }
    }
}

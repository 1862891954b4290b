/*
 * Binds two captured values into a no-argument confirm callback for one of two login dialogs. With
 * selector 0, both fields must be Function0 values and are passed to the captcha dialog's
 * onSuccessAndDismiss. Any other selector expects a Function1 and a MutableIntState, which go to
 * SelectUserTypeDialog's confirmSelection.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import androidx.compose.runtime.MutableIntState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Confirms the captcha or the selected user type, chosen by selector.
public final class CaptchaSelectTypeAction implements Function0 {
    /**
     * Typed Object because it holds a Function0 in the captcha branch but a MutableIntState in the
     * user type branch.
     */
    public final Object $onCaptchaSucceeded;
    public final int selector;
    public final Function first;

    public CaptchaSelectTypeAction(Function first, Object onCaptchaSucceeded, int selector) {
        this.selector = selector;
        this.first = first;
        this.$onCaptchaSucceeded = onCaptchaSucceeded;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ImageRotationCaptchaDialogKt$ImageRotationCaptchaDialog$3$1.onSuccessAndDismiss((Function0) this.first, (Function0) this.$onCaptchaSucceeded);
            default:
                // If a field has the wrong type for the chosen selector, this fails here with
                // ClassCastException rather than at construction.
                return SelectUserTypeDialogKt$SelectUserTypeDialog$1$1.confirmSelection((Function1) this.first, (MutableIntState) this.$onCaptchaSucceeded);
        }
    }
}

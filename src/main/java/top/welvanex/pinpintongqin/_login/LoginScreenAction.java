/*
 * Wraps one of five LoginScreenKt actions as a no-argument callback bound to a single
 * LoginViewModel, so the screen can hand a plain Function0 to its buttons and dialogs. Selectors 0
 * to 3 pick specific actions, and every other value falls through to onGoAgreePrivacy.
 */
package top.welvanex.pinpintongqin._login;

import kotlin.jvm.functions.Function0;

// Parameterless login screen callback; the body is chosen by selector.
public final class LoginScreenAction implements Function0 {
    public final LoginViewModel loginViewModel;
    public final int selector;

    public LoginScreenAction(LoginViewModel loginViewModel, int selector) {
        this.selector = selector;
        this.loginViewModel = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return LoginScreenKt.showPrivacyDialog(this.loginViewModel);
            case 1:
                return LoginScreenKt.hideUserTypeDialog(this.loginViewModel);
            case 2:
                return LoginScreenKt.hideCaptchaDialog(this.loginViewModel);
            case 3:
                return LoginScreenKt.onCaptchaVerified(this.loginViewModel);
            // Values outside 0 to 3 are not rejected; they all run this branch.
            default:
                return LoginScreenKt.onGoAgreePrivacy(this.loginViewModel);
        }
    }
}

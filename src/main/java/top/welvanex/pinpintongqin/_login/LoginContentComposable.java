/*
 * Adapts the Compose two-argument callback (a Composer and an int) to one of two recompose
 * functions, so a restart of the login screen or the login form re-runs with the view models and
 * changed value captured at construction. The selector, fixed in the constructor, picks the target
 * on each call: 0 goes to LoginScreenKt.recomposeLoginScreen, and any other value goes to
 * LoginFormContentKt.updateLoginFormContent.
 */
package top.welvanex.pinpintongqin._login;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._login.ui.components.LoginFormContentKt;
import top.welvanex.pinpintongqin._profile.ProfileViewModel;

// Recomposition callback for the login screen or the login form, chosen by selector.
public final class LoginContentComposable implements Function2 {
    public final ProfileViewModel profileViewModel;
    public final int selector;
    public final LoginViewModel loginViewModel;
    /**
     * Passed unchanged to whichever target runs; invoke neither reads nor alters it.
     */
    public final int $$changed;

    public LoginContentComposable(LoginViewModel loginViewModel, ProfileViewModel profileViewModel, int changed, int selector) {
        this.selector = selector;
        this.loginViewModel = loginViewModel;
        this.profileViewModel = profileViewModel;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer: null throws NullPointerException and
        // another type throws ClassCastException, both before either target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                ProfileViewModel profileViewModel = this.profileViewModel;
                int i = this.$$changed;
                return LoginScreenKt.recomposeLoginScreen(this.loginViewModel, profileViewModel, i, composer, intValue);
            // Every selector other than 0, including negative ones, lands here.
            default:
                ProfileViewModel profileViewModel2 = this.profileViewModel;
                int i2 = this.$$changed;
                return LoginFormContentKt.updateLoginFormContent(this.loginViewModel, profileViewModel2, i2, composer, intValue);
        }
    }
}

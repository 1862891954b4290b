/*
 * Selects one of four default no-argument callbacks used by the privacy policy and image rotation
 * captcha dialogs, capturing nothing but the selector. Selectors 0 and 1 give the privacy dialog's
 * dismiss and agree defaults, 2 gives the captcha dismiss default, and every other value gives the
 * captcha verification default.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import kotlin.jvm.functions.Function0;

// Parameterless default callback of the login dialogs, chosen by selector.
public final class ComponentsSingletonGetter implements Function0 {
    public final int selector;

    public ComponentsSingletonGetter(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ComposableSingletons$PrivacyPolicyDialogKt$1.onDismissDefault();
            case 1:
                return ComposableSingletons$PrivacyPolicyDialogKt$1.onAgreeDefault();
            case 2:
                return ImageRotationCaptchaDialogKt.onDismissRequestDefault();
            default:
                return ImageRotationCaptchaDialogKt.onVerificationSuccessDefault();
        }
    }
}

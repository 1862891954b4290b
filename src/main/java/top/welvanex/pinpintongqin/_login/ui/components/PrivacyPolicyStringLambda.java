package top.welvanex.pinpintongqin._login.ui.components;

import kotlin.jvm.functions.Function1;

// Default link click handler of the privacy policy dialog.
public final class PrivacyPolicyStringLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a String or null; any other type throws ClassCastException.
        return ComposableSingletons$PrivacyPolicyDialogKt$1.onLinkClickDefault((String) obj);
    }
}

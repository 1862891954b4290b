/*
 * Serves two unrelated one-argument callbacks through one class whose captured field is typed
 * Object. With selector 0 the field must be a LoginViewModel and the argument a String. Any other
 * selector needs a String field and a WebView argument, and a mismatch fails with
 * ClassCastException at the cast.
 */
package top.welvanex.pinpintongqin._login;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._webView.WebViewScreenKt;

// One-argument callback; the captured value is a LoginViewModel or a URL string depending on selector.
public final class LoginWebViewCallback implements Function1 {
    /**
     * Despite its name, this holds a String rather than a view model when selector is not 0.
     */
    public final Object loginViewModel;
    public final int selector;

    public LoginWebViewCallback(Object loginViewModel, int selector) {
        this.selector = selector;
        this.loginViewModel = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return LoginScreenKt.openPrivacyWebView((LoginViewModel) this.loginViewModel, (String) obj);
            default:
                return WebViewScreenKt.loadUrlIfChanged((String) this.loginViewModel, (WebView) obj);
        }
    }
}

/*
 * Two-argument content callback capturing a string, a Function0 and an int. When invoked with a
 * Composer and an Integer, it forwards the captured values followed by those two arguments to one
 * of three functions chosen by kind. It draws either a keyboard key, the license plate display or
 * the web view screen.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._webView.WebViewScreenKt;

public final /* synthetic */ class DialogContent implements Function2 {
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ String title;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int kind;

    /**
     * The argument order is the string, the action, the int passed on as flags, then the kind,
     * which is stored first.
     */
    public /* synthetic */ DialogContent(String str, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed with intValue, so it must be a non-null Integer. Kinds 0
        // and 1 target LicensePlateInputScreenKt, and any other kind targets WebViewScreenKt.
        switch (this.kind) {
            case 0:
                return LicensePlateInputScreenKt.invokeKeyboardKey(this.title, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LicensePlateInputScreenKt.invokeLicensePlateDisplay(this.title, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WebViewScreenKt.restartWebViewScreen(this.title, this.onClick, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

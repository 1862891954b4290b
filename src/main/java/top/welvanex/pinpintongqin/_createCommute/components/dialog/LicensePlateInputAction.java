/*
 * No-argument key-press action for the license plate keyboard. It captures a key's text and a
 * callback, and when invoked passes both to the province-key or alphanumeric-key handler.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class LicensePlateInputAction implements Function0 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ String text;
    public final /* synthetic */ int kind;

    /**
     * The parameter order is kind, text, then callback.
     */
    public /* synthetic */ LicensePlateInputAction(int i, String str, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 treats the text as a province key; any other value treats it as an alphanumeric
        // key.
        switch (this.kind) {
            case 0:
                return LicensePlateInputScreenKt.invokeProvinceKeyPressed(this.text, this.callback);
            default:
                return LicensePlateInputScreenKt.invokeAlphanumericKeyPressed(this.text, this.callback);
        }
    }
}

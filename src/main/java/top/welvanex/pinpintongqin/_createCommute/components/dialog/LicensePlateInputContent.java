/*
 * Two-argument content callback that draws one of the two license plate keyboards. It passes the
 * captured callback and flags, followed by the invoking Composer and Integer, to the chosen
 * keyboard function.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class LicensePlateInputContent implements Function2 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int kind;

    /**
     * The first int is stored as flags and the second as kind, so swapping them silently changes
     * both the keyboard shown and the flags forwarded.
     */
    public /* synthetic */ LicensePlateInputContent(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws the province keyboard and any other value the alphanumeric one. The Integer
        // argument must be non-null because it is unboxed.
        switch (this.kind) {
            case 0:
                return LicensePlateInputScreenKt.invokeProvinceKeyboard(this.callback, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LicensePlateInputScreenKt.invokeAlphanumericKeyboard(this.callback, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

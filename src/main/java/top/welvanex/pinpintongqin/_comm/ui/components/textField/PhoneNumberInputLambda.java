/*
 * Adapts a one-argument string callback for a phone-number field: each incoming string goes, with
 * the stored region id and the wrapped callback, to PhoneNumberTextFieldKt.onPhoneNumberChanged,
 * whose result is returned unchanged.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PhoneNumberInputLambda implements Function1 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int regionId;

    public /* synthetic */ PhoneNumberInputLambda(int i, Function1 function1) {
        this.regionId = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a String or null; any other type fails the cast with a
        // ClassCastException before the handler runs.
        return PhoneNumberTextFieldKt.onPhoneNumberChanged(this.regionId, (String) obj, this.callback);
    }
}

/*
 * Routes a text field's string input to one of two handlers chosen by the kind fixed at
 * construction, forwarding the held callback and returning whatever that handler returns.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class TextFieldInputLambda implements Function1 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int kind;

    public /* synthetic */ TextFieldInputLambda(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 reaches CustomTextFieldKt.notifyValueChange; every other value, not just 1,
        // goes to the time-input handler.
        switch (this.kind) {
            case 0:
                return CustomTextFieldKt.notifyValueChange((String) obj, this.callback);
            default:
                return TimeInputFieldKt.onTimeInputChanged((String) obj, this.callback);
        }
    }
}

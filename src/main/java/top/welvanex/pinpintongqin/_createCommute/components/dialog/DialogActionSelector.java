/*
 * No-argument action with no captured state that dispatches to one of seven parameterless
 * functions spread across several dialog files. The kind alone decides which one runs.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DialogActionSelector implements Function0 {
    public final /* synthetic */ int kind;

    public /* synthetic */ DialogActionSelector(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 5 each map to one function. Every other value, not just 6, calls
        // LicensePlateInputScreenKt.returnUnit.
        switch (this.kind) {
            case 0:
                return InputRouteInfoDialogKt.divNoopAction();
            case 1:
                return InputRouteInfoDialogKt.passNoopAction();
            case 2:
                return InputStationNameDialogKt.passDialogCancel();
            case 3:
                return InputStationNameDialogKt.divDialogCancel();
            case 4:
                return InputTripInfoDialogKt.doNothing();
            case 5:
                return LicensePlateInputDialogKt.emptyAction();
            default:
                return LicensePlateInputScreenKt.returnUnit();
        }
    }
}

/*
 * One-argument callback whose captured target depends on kind. Kinds 0 and 1 set a seat count on a
 * MutableIntState from an Integer argument. The default passes a selected province string to a
 * captured Function1.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class DialogValueLambda implements Function1 {
    /**
     * Typed as Object because it holds a MutableIntState for kinds 0 and 1 and a Function1
     * otherwise.
     */
    public final /* synthetic */ Object target;
    public final /* synthetic */ int kind;

    public /* synthetic */ DialogValueLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The Integer argument is unboxed, so null throws a NullPointerException. No range
                // check happens at this point before the count is handed on.
                return InputRouteInfoDialogKt$DivInputRouteInfoDialog$1.setSelectedSeats((MutableIntState) this.target, ((Integer) obj).intValue());
            case 1:
                return InputTripInfoDialogKt$InputTripInfoDialog$1.updateSeatCount((MutableIntState) this.target, ((Integer) obj).intValue());
            default:
                return LicensePlateInputScreenKt.invokeProvinceSelected((String) obj, (Function1) this.target);
        }
    }
}

/*
 * One-argument callback that writes dialog input into a single captured MutableState. The kind
 * selects one of twelve setters across the route-info, station-name, trip-info and license-plate
 * dialogs. The argument's expected type depends on the kind: a String for text and time inputs, a
 * Boolean for flags and toggles, and a LocalDate for the trip start date.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class DialogStateLambda implements Function1 {
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    /**
     * Kind and state must agree: the state has to hold whatever the chosen setter writes. This is
     * not checked here, because the state is typed only as MutableState.
     */
    public /* synthetic */ DialogStateLambda(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For example, kind 9 casts the argument to LocalDate and passes it to
        // updateTripStartDate. Handing it a String would throw a ClassCastException.
        switch (this.kind) {
            case 0:
                return InputRouteInfoDialogKt$DivInputRouteInfoDialog$1.setRemarksLimited(this.state, (String) obj);
            case 1:
                // Boolean kinds (1, 2 and 5) unbox the argument, so a null argument throws a
                // NullPointerException instead of clearing the flag.
                return InputRouteInfoDialogKt$DivInputRouteInfoDialog$1.setCreateTripFlag(this.state, ((Boolean) obj).booleanValue());
            case 2:
                return InputRouteInfoDialogKt$DivInputRouteInfoDialog$1.setDelegateFlag(this.state, ((Boolean) obj).booleanValue());
            case 3:
                return InputRouteInfoDialogKt$PassInputRouteInfoDialog$1.setStartTimeInput(this.state, (String) obj);
            case 4:
                return InputRouteInfoDialogKt$PassInputRouteInfoDialog$1.setEndTimeInput(this.state, (String) obj);
            case 5:
                return InputRouteInfoDialogKt$PassInputRouteInfoDialog$1.toggleInvite(this.state, ((Boolean) obj).booleanValue());
            case 6:
                return InputStationNameDialogKt$DivInputStationNameDialog$1.onStationNameChanged(this.state, (String) obj);
            case 7:
                return InputStationNameDialogKt$DivInputStationNameDialog$1.onTimeChanged(this.state, (String) obj);
            case 8:
                return InputStationNameDialogKt$PassInputStationNameDialog$1.onStationNameChanged(this.state, (String) obj);
            case 9:
                return InputTripInfoDialogKt$InputTripInfoDialog$1.updateTripStartDate(this.state, (LocalDate) obj);
            case 10:
                return InputTripInfoDialogKt$InputTripInfoDialog$1.updateRemarks(this.state, (String) obj);
            // Kind 11 and any value outside 0 to 10 update the license plate, so a stray kind
            // silently overwrites that state.
            default:
                return LicensePlateInputDialogKt$InputLicensePlateDialog$1.updateLicensePlate(this.state, (String) obj);
        }
    }
}

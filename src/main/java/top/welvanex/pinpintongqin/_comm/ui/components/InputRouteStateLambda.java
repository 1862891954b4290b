/*
 * Bundles the captured values of three confirm actions into one no-argument callback: one for date
 * selection and two from InputRouteInfoDialogKt. Each constructor fixes kind and spreads its
 * arguments over the untyped first to fourth fields plus state. Invoke reverses that mapping with
 * casts when it calls the matching confirm function. The mapping differs per constructor, so a new
 * kind needs its constructor and its case kept in step.
 */
package top.welvanex.pinpintongqin._comm.ui.components;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import java.time.ZoneId;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import top.welvanex.pinpintongqin._createCommute.components.dialog.InputRouteInfoDialogKt;

public final class InputRouteStateLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds the MutableState each target receives in its state slot: selectedDate for kind 0,
     * stationName for kind 1, harbor for kind 2.
     */
    public final MutableState state;

    public InputRouteStateLambda(DatePickerState datePickerState, FocusManager focusManager, Function1 onDateSelected,
                                 ZoneId zoneId, MutableState selectedDate) {
        this.kind = 0;
        this.first = datePickerState;
        this.second = focusManager;
        this.third = onDateSelected;
        this.fourth = zoneId;
        this.state = selectedDate;
    }

    /**
     * Stores stationName in state and time in third, so the field order does not follow the
     * parameter order. divConfirmAction gets them back as state then third.
     */
    public InputRouteStateLambda(Function4 onDivConfirm, MutableIntState selectedHour,
                                 MutableState stationName, MutableState time, MutableState confirmed) {
        this.kind = 1;
        this.first = onDivConfirm;
        this.second = selectedHour;
        this.state = stationName;
        this.third = time;
        this.fourth = confirmed;
    }

    /**
     * Here harbor goes to state and vortex to second. passConfirmAction receives them back in that
     * order.
     */
    public InputRouteStateLambda(Function3 onPassConfirm, MutableState harbor, MutableState vortex,
                                 MutableState interval, MutableState confirmed) {
        this.kind = 2;
        this.first = onPassConfirm;
        this.state = harbor;
        this.second = vortex;
        this.third = interval;
        this.fourth = confirmed;
    }

    @Override
    public Object invoke() {
        // Only the constructors set kind, so values other than 0, 1 and 2 cannot occur. The
        // default branch therefore always serves the Function3 constructor.
        switch (kind) {
            case 0:
                return CustomDateSelectKt.confirmDateSelection(
                        (DatePickerState) first,
                        (FocusManager) second,
                        (Function1) third,
                        (ZoneId) fourth,
                        state
                );
            case 1:
                return InputRouteInfoDialogKt.divConfirmAction(
                        (Function4) first,
                        (MutableIntState) second,
                        state,
                        (MutableState) third,
                        (MutableState) fourth
                );
            default:
                return InputRouteInfoDialogKt.passConfirmAction(
                        (Function3) first,
                        state,
                        (MutableState) second,
                        (MutableState) third,
                        (MutableState) fourth
                );
        }
    }
}

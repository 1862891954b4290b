/*
 * Zero-argument callback that carries five captured values for the start-trip screen. The
 * constructor used fixes classId: the first form runs the trip-action handler, and the second
 * shares the location or requests it. Both branches pass the values in one order: handler,
 * onComplete, toastState, viewModel, dialogState.
 */
package top.welvanex.pinpintongqin._pass._startTrip;

import androidx.compose.runtime.MutableState;

import f2.a_2;

import kotlin.jvm.functions.Function0;

public final class StartTripLaunch implements Function0 {
    // Selects which of the merged lambda bodies runs; set by the constructor used.
    public final int classId;
    public final a_2 handler;
    public final Function0 onComplete;
    public final MutableState toastState;
    public final PassStartTripViewModel viewModel;
    public final MutableState dialogState;

    public StartTripLaunch(a_2 handler, Function0 onComplete, MutableState toastState, PassStartTripViewModel viewModel, MutableState dialogState) {
        this.classId = 0;
        this.handler = handler;
        this.onComplete = onComplete;
        this.toastState = toastState;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    /**
     * Takes the same parameters as the first constructor but with the view model first. That
     * parameter order alone sets classId to 1, so swapping arguments at a call site changes which
     * action runs.
     */
    public StartTripLaunch(PassStartTripViewModel viewModel, a_2 handler, Function0 onComplete, MutableState toastState, MutableState dialogState) {
        this.classId = 1;
        this.viewModel = viewModel;
        this.handler = handler;
        this.onComplete = onComplete;
        this.toastState = toastState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return PassStartTripScreenKt.handleTripAction(this.handler, this.onComplete, this.toastState, this.viewModel, this.dialogState);
            default:
                return PassStartTripScreenKt.shareLocationOrRequest(this.handler, this.onComplete, this.toastState, this.viewModel, this.dialogState);
        }
    }
}

/*
 * Zero-argument callback for the start-trip screen that pairs a PassStartTripViewModel with a
 * MutableState. classId 0 starts tracking and sharing, 1 starts location tracking, and any other
 * value contacts a user and hides, with each helper receiving the view model before the state.
 */
package top.welvanex.pinpintongqin._pass._startTrip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StartTripAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final PassStartTripViewModel inputHandler;
    public final MutableState onRefresh;

    public StartTripAction(PassStartTripViewModel obj, MutableState obj2, int i) {
        this.classId = i;
        this.inputHandler = obj;
        this.onRefresh = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        // obj holds the state and obj2 the view model, the reverse of the field order.
        MutableState obj = this.onRefresh;
        PassStartTripViewModel obj2 = this.inputHandler;
        switch (i) {
            case 0:
                return PassStartTripScreenKt.startTrackingAndShare(obj2, obj);
            case 1:
                return PassStartTripScreenKt.startLocationTrackingState(obj2, obj);
            default:
                return PassStartTripScreenKt.contactUserAndHide(obj2, obj);
        }
    }
}

/*
 * Stores three actions and a changed mask so Compose can rerun one of two trip-start composables
 * with a fresh Composer and int: variant 0 reruns notice passenger, any other value reruns
 * location tracking.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogThreeActionLambda implements Function2 {
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changed;

    /**
     * The changed mask comes before the variant in the parameter list, and the three actions are
     * forwarded in the order they were received.
     */
    public DialogThreeActionLambda(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.variant = i2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return StartTripDialogKt.noticePassengerRestart(this.firstAction, this.secondAction, this.thirdAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return StartTripDialogKt.locationTrackingRestart(this.firstAction, this.secondAction, this.thirdAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

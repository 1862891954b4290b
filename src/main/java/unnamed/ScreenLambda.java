/*
 * One Function2 class serves eight Compose restart lambdas for screens and dialogs, picked by
 * lambdaId. The general constructor takes the id from the caller, while the four typed
 * constructors fix ids 0, 2, 3 and 6 and assign their arguments to slots first to fourth in
 * differing orders. invoke then casts each slot back and calls the matching composable with the
 * supplied Composer. Case 0 recomputes flags itself and returns Unit; every other branch passes
 * the stored mask and incoming flags to a helper and returns its result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._comm.model.StationForMap;
import top.welvanex.pinpintongqin._comm.model.StationType;
import top.welvanex.pinpintongqin._comm.ui.components.dialog.StartTripDialogKt;
import top.welvanex.pinpintongqin._createCommute.components.dialog.InputStationNameDialogKt;
import top.welvanex.pinpintongqin._div._passRoute.DivPassNeedStationViewModel;
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteByTripViewModel;
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteViewModel;
import top.welvanex.pinpintongqin._div._passRoute.PassRouteScreenKt;
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel;
import top.welvanex.pinpintongqin._notification.NotificationScreenKt;
import top.welvanex.pinpintongqin._notification.retrofit.Notification;
import top.welvanex.pinpintongqin._notification.ui.components.ReapplyJoinTripDialogKt;
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByMapViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByRouteViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripScreenKt;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripViewModel;
import top.welvanex.pinpintongqin._pass._myCommute.components.MyRouteItemKt;
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute;

public final class ScreenLambda implements Function2 {
    // Selects which composable this shared lambda class restarts
    public final int lambdaId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Only one mask is stored; no branch passes a separate defaults mask.
     */
    public final int changed;

    /**
     * Used for ids with no typed constructor, such as 1, 4, 5 and the default; the caller must
     * match the slot types that branch casts to.
     */
    public ScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes id 2. The slots are filled out of parameter order, and case 2 passes second, third,
     * first, fourth, so the dialog gets the arguments in this constructor's order.
     */
    public ScreenLambda(Function0 second, Function0 third, Function0 first, String fourth, int changed) {
        this.lambdaId = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes id 6; case 6 reads fourth, second, first, third, matching this parameter order.
     */
    public ScreenLambda(Function1 fourth, Function0 second, Function1 first, String third, int changed) {
        this.lambdaId = 6;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes id 3; first, third, fourth, second is the order case 3 passes them on.
     */
    public ScreenLambda(StationForMap first, StationType third, Function1 fourth, Function0 second, int changed) {
        this.lambdaId = 3;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes id 0; case 0 passes first, second, fourth, third, again the parameter order.
     */
    public ScreenLambda(Notification first, Function0 second, Function1 fourth, Function0 third, int changed) {
        this.lambdaId = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.lambdaId) {
            case 0: {
                final Function0 event = (Function0) this.second;
                final Function1 onInputEnd = (Function1) this.fourth;
                final Function0 onTriple = (Function0) this.third;
                // The incoming flags are unboxed, so a non-Integer fails, but they are then
                // ignored.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Sets the lowest bit of the stored mask before updateChangedFlags, so a stored 0
                // enters as 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PassApplyJoinTripNoticeKt.PassApplyJoinTripNotice_Div((Notification) this.first, event, onInputEnd, onTriple, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                // Here the stored mask and incoming flags go to a helper whose result is returned
                // directly.
                return MyRouteItemKt.recomposePassCommuteRoute((PassCommuteRoute) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.changed, composer, changedFlags);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                return StartTripDialogKt.invokeShareLocationDialog((Function0) this.second, (Function0) this.third, (Function0) this.first, (String) this.fourth, this.changed, composer, changedFlags);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                return InputStationNameDialogKt.passInputStationNameDialogRestart((StationForMap) this.first, (StationType) this.third, (Function1) this.fourth, (Function0) this.second, this.changed, composer, changedFlags);
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                // Ids 4 and 5 come only from the general constructor, so its caller must place the
                // view models in this slot order.
                return PassRouteScreenKt.composePassRouteScreen((MainViewModel) this.first, (DivPassRouteViewModel) this.second, (DivPassRouteByTripViewModel) this.third, (DivPassNeedStationViewModel) this.fourth, this.changed, composer, changedFlags);
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                return NotificationScreenKt.invokeNotificationScreen((Modifier) this.first, (MainViewModel) this.second, (NotificationAllViewModel) this.third, (InvitedTripViewModel) this.fourth, this.changed, composer, changedFlags);
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                return ReapplyJoinTripDialogKt.restartReapplyJoinTripDialog((Function1) this.fourth, (Function0) this.second, (Function1) this.first, (String) this.third, this.changed, composer, changedFlags);
            }
            // Reached for any id other than 0 to 6, so a general-constructor id of 7 or a negative
            // one both land here.
            default: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                return PassDivTripScreenKt.updatePassDivTripScreen((PassDivTripViewModel) this.first, (PassDivTripByRouteViewModel) this.second, (PassDivTripByMapViewModel) this.third, (MainViewModel) this.fourth, this.changed, composer, changedFlags);
            }
        }
    }
}

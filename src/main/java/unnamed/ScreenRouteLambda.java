/*
 * Restarts one of ten screens, dialogs or notices using up to three captured arguments and one
 * changed-flags value. $kind picks the target in invoke. Kind 0 adjusts the flags itself and calls
 * InviteNotice_Pass; the other kinds pass the raw flags, the composer and the Integer to a helper
 * beside the target. Three constructors place arguments in different slots, and each case's casts
 * depend on which constructor built the instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainActivity;
import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._comm.model.RequestLocationPermissionDialogType;
import top.welvanex.pinpintongqin._comm.model.StationForMap;
import top.welvanex.pinpintongqin._comm.model.UserType;
import top.welvanex.pinpintongqin._comm.ui.components.dialog.DialogsKt;
import top.welvanex.pinpintongqin._createCommute.components.dialog.InputStationNameDialogKt;
import top.welvanex.pinpintongqin._createCommute.components.map.AddressSuggestDropdownKt;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripScreenKt;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._login.ui.components.PrivacyPolicyDialogKt;
import top.welvanex.pinpintongqin._notification.NotificationAllKt;
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel;
import top.welvanex.pinpintongqin._notification.retrofit.Notification;
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripScreenKt;
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

public final class ScreenRouteLambda implements Function2 {

    public final Object $primary;
    public final Object $secondary;
    public final Object $tertiary;
    public final int $changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 8 map to their cases. Any other value, such as 9, restarts
        // PassStartTripScreenKt.recomposeScreen.
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 before adjustment, so saved flags 2 become 3. The Integer's value is
                // discarded, but a non-Integer still fails the cast.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changedFlags | 1);
                PassInviteNoticeKt.InviteNotice_Pass((Notification) this.$primary,
                        (Function0) this.$secondary,
                        (Function0) this.$tertiary,
                        composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Expects the third constructor's layout: the activity in $primary, the UserType
                // in $tertiary and the callback in $secondary.
                return MainActivity.recomposeMainActivityContent(
                        (MainActivity) this.$primary,
                        (UserType) this.$tertiary,
                        (Function0) this.$secondary,
                        $changedFlags,
                        composer2,
                        intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // Uses the positional layout: the dialog type, then two callbacks in slot order.
                return DialogsKt.recomposeRequestLocationExplainDialog((RequestLocationPermissionDialogType) this.$primary,
                        (Function0) this.$secondary,
                        (Function0) this.$tertiary,
                        $changedFlags,
                        composer3,
                        intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                // Uses the third constructor's layout again, reading the Function2 from $tertiary
                // and the Function0 from $secondary.
                return InputStationNameDialogKt.divInputStationNameDialogRestart((StationForMap) this.$primary,
                        (Function2) this.$tertiary,
                        (Function0) this.$secondary,
                        $changedFlags,
                        composer4,
                        intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                // Reads both strings from $primary and $tertiary and the callback from $secondary,
                // matching the third constructor.
                return AddressSuggestDropdownKt.updateAutoComAddressListItem((String) this.$primary,
                        (String) this.$tertiary,
                        (Function0) this.$secondary,
                        $changedFlags,
                        composer5,
                        intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                return DivStartTripScreenKt.recomposeDivStartTripScreen((DivStartTripViewModel) this.$primary,
                        (Function0) this.$secondary,
                        (Function0) this.$tertiary,
                        $changedFlags,
                        composer6,
                        intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                // Reads the slots the kind-6 constructor fills: the two callbacks from $secondary
                // and $tertiary and the Function1 from $primary.
                return PrivacyPolicyDialogKt.privacyPolicyDialogContent((Function0) this.$secondary,
                        (Function0) this.$tertiary,
                        (Function1) this.$primary,
                        $changedFlags,
                        composer7,
                        intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                // Uses the positional layout with three view models; a mismatched order makes the
                // casts fail at restart time.
                return NotificationAllKt.updateNotificationAll((MainViewModel) this.$primary,
                        (NotificationAllViewModel) this.$secondary,
                        (InvitedTripViewModel) this.$tertiary,
                        $changedFlags,
                        composer8,
                        intValue8);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                // Reads the MainViewModel from $tertiary and the callback from $secondary, where
                // the third constructor stores them.
                return InvitedTripScreenKt.recomposeInvitedTripScreen((InvitedTripViewModel) this.$primary,
                        (MainViewModel) this.$tertiary,
                        (Function0) this.$secondary,
                        $changedFlags,
                        composer9,
                        intValue9);
            default:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                return PassStartTripScreenKt.recomposeScreen((PassStartTripViewModel) this.$primary,
                        (Function0) this.$secondary,
                        (Function0) this.$tertiary,
                        $changedFlags,
                        composer10,
                        intValue10);
        }
    }

    // Selects which screen or dialog is restarted with the captured arguments.
    public final int $kind;


    /**
     * Places arguments in slot order, with the flags and then the kind last. A call whose third
     * argument is statically a Function0 binds to the more specific third constructor instead,
     * which stores that callback in $secondary. Passing the argument typed as Object keeps the
     * positional layout.
     */
    public ScreenRouteLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$kind = i2;
        this.$primary = obj;
        this.$secondary = obj2;
        this.$tertiary = obj3;
        this.$changedFlags = i;
    }

    /**
     * Always builds kind 6, putting the Function1 in $primary and the two callbacks in $secondary
     * and $tertiary, where case 6 reads them.
     */
    public ScreenRouteLambda(Function0 function0, Function0 function02, Function1 function1, int i) {
        this.$kind = 6;
        this.$secondary = function0;
        this.$tertiary = function02;
        this.$primary = function1;
        this.$changedFlags = i;
    }

    /**
     * Swaps the second and third arguments into $tertiary and $secondary, the layout that kinds 1,
     * 3, 4 and 8 expect.
     */
    public ScreenRouteLambda(Object obj, Object obj2, Function0 function0, int i, int i2) {
        this.$kind = i2;
        this.$primary = obj;
        this.$tertiary = obj2;
        this.$secondary = function0;
        this.$changedFlags = i;
    }
}

/*
 * Restarts one of eight composables with the arguments captured at creation. Five untyped slots
 * hold those arguments, and two ints hold the changed and default flags. $kind picks the target,
 * and each case casts the slots back to the types it needs. Kind 0 adjusts the flags itself and
 * calls BaseNotification; the other kinds pass the raw flags, the composer and the Integer to a
 * helper in the target's file. Which slot holds what depends on the constructor used, so a
 * constructor and its case must agree, or the casts throw ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedRange;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._comm.ui.components.CustomDateSelectKt;
import top.welvanex.pinpintongqin._comm.ui.components.CustomDropdownMenuKt;
import top.welvanex.pinpintongqin._comm.ui.components.appBar.MyAppBarKt;
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComNoViewModel;
import top.welvanex.pinpintongqin._div._mytrip.MyTripComNoKt;
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute;
import top.welvanex.pinpintongqin._div._passRoute.ui.components.MapForEnRouteDetailKt;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._notification.retrofit.Notification;
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip;
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.MapForDivTripDetailKt;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

public final class ScreenContentLambda implements Function2 {

    public final int $changedFlags;
    public final int $defaultsFlags;
    public final Object $primary;
    public final Object $secondary;
    public final Object $tertiary;
    public final Object $quaternary;
    public final Object $quinary;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 6 map to the cases below. Any other value, such as 7, reaches the default,
        // which calls the MyTripComNoKt in the _pass._myTrip package rather than the imported
        // _div._mytrip one used by kind 4.
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Sets bit 0 of the saved flags before RecomposeScopeImplKt.updateChangedFlags
                // adjusts them; for example, flags 8 become 9. The default flags pass through
                // unchanged.
                int i = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
                // The slots map one to one onto the parameters, followed by the composer and both
                // flag values.
                BaseNotificationKt.BaseNotification((Modifier) $primary,
                        (Notification) $secondary,
                        (Function0) $tertiary,
                        (Function2) $quaternary,
                        (Function3) $quinary,
                        composer,
                        updateChangedFlags,
                        $defaultsFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Auto-unboxing throws NullPointerException if obj2 is null and ClassCastException
                // if it is not an Integer.
                int intValue2 = (Integer) obj2;
                return CustomDateSelectKt.recomposeCustomDateSelect((Modifier) $primary,
                        (LocalDate) $secondary,
                        (String) $tertiary,
                        (Function1) $quaternary,
                        (ClosedRange) $quinary,
                        $changedFlags,
                        $defaultsFlags,
                        composer2,
                        intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // The third slot is passed as a plain Object, so no cast can fail for it.
                return CustomDropdownMenuKt.recomposeCustomDropdownMenu((Modifier) $primary,
                        (List) $secondary,
                        $tertiary,
                        (String) $quaternary,
                        (Function1) $quinary,
                        $changedFlags,
                        $defaultsFlags,
                        composer3,
                        intValue3);
            case 3:

                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                // Reads the slots the kind-3 constructor wrote: the String from $secondary, the
                // Modifier from $primary, the ImageVector from $quaternary, the callback from
                // $tertiary and the list from $quinary.
                return MyAppBarKt.recomposeMyAppBar((String) $secondary,
                        (Modifier) $primary,
                        (ImageVector) $quaternary,
                        (Function0) $tertiary,
                        (List) $quinary,
                        $changedFlags,
                        $defaultsFlags,
                        composer4,
                        intValue4);


            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                // Relies on the view-model constructor's layout, with the callback in $tertiary
                // and the two view models in $quaternary and $quinary.
                return MyTripComNoKt.rerenderMyTripComNo((Modifier) $primary,
                        (MainViewModel) $secondary,
                        (DivMyTripComNoViewModel) $quaternary,
                        (DivStartTripViewModel) $quinary,
                        (Function0) $tertiary,
                        $changedFlags,
                        $defaultsFlags,
                        composer5,
                        intValue5);
            case 5:

                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                // Uses the positional layout, with a LatLng in the second and fourth slots, each
                // followed by a callback.
                return MapForEnRouteDetailKt.recomposeMapForEnRouteDetail((EnPassRoute) $primary,
                        (LatLng) $secondary,
                        (Function0) $tertiary,
                        (LatLng) $quaternary,
                        (Function0) $quinary,
                        $changedFlags,
                        $defaultsFlags,
                        composer6,
                        intValue6);
            // Uses the same slot layout as case 5, with a PassDivTrip in place of the EnPassRoute.
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                return MapForDivTripDetailKt.updateMapForDivTrip((PassDivTrip) $primary,
                        (LatLng) $secondary,
                        (Function0) $tertiary,
                        (LatLng) $quaternary,
                        (Function0) $quinary,
                        $changedFlags,
                        $defaultsFlags,
                        composer7,
                        intValue7);
            default:


                Composer composer8 = (Composer) obj;
                int intValue = (Integer) obj2;
                // Uses the same slot mapping as kind 4, but with the _pass view model types.
                return top.welvanex.pinpintongqin._pass._myTrip.MyTripComNoKt.recomposeMyTripComNo(
                        (Modifier) $primary,
                        (MainViewModel) $secondary,
                        (PassMyTripComNoViewModel) $quaternary,
                        (PassStartTripViewModel) $quinary,
                        (Function0) $tertiary,
                        $changedFlags,
                        $defaultsFlags,
                        composer8,
                        intValue);
        }
    }

    // Selects which composable is restarted with the captured arguments.
    public final int $kind;

    /**
     * Always builds kind 3 and stores its arguments out of positional order to match that case's
     * reads.
     */
    public ScreenContentLambda(String str, Modifier modifier, ImageVector imageVector, Function0 function0, List list, int i, int i2) {
        this.$kind = 3;
        this.$secondary = str;
        this.$primary = modifier;
        this.$quaternary = imageVector;
        this.$tertiary = function0;
        this.$quinary = list;
        this.$changedFlags = i;
        this.$defaultsFlags = i2;
    }

    /**
     * Stores the arguments in slot order; the kind comes last, after the two flag ints.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2, int i3) {
        this.$kind = i3;
        this.$primary = obj;
        this.$secondary = obj2;
        this.$tertiary = obj3;
        this.$quaternary = obj4;
        this.$quinary = obj5;
        this.$changedFlags = i;
        this.$defaultsFlags = i2;
    }

    /**
     * Has the same arity as the positional constructor. A call whose static types match these
     * parameters binds here, storing the callback in $tertiary, the ViewModel in $quaternary and
     * the AndroidViewModel in $quinary. That is the order kind 4 and the default case read.
     */
    public ScreenContentLambda(Modifier modifier, MainViewModel mainViewModel, ViewModel viewModel, AndroidViewModel androidViewModel, Function0 function0, int i,
                               int i2, int i3) {
        this.$kind = i3;
        this.$primary = modifier;
        this.$secondary = mainViewModel;
        this.$quaternary = viewModel;
        this.$quinary = androidViewModel;
        this.$tertiary = function0;
        this.$changedFlags = i;
        this.$defaultsFlags = i2;
    }
}

/*
 * Adapts a composable call with two captured values into a Function2 taking a Composer and an
 * Integer. The constructor stores kind, two arguments and a changed value. Invoke casts its two
 * parameters to a Composer and an int, then hands the stored values and those two to one of eight
 * screen or item functions picked by kind. Every target gets the same argument order: first,
 * second, changed, composer, flags.
 */
package top.welvanex.pinpintongqin._comm.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Function2Dispatcher implements Function2 {
    public final int kind;
    /**
     * First and second are stored untyped. Their real types depend on kind and are checked only by
     * the casts in invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * Captured once at construction and passed unchanged on every call, unlike the flags that
     * arrive with each invocation.
     */
    public final int changed;

    public Function2Dispatcher(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a;
        // Unboxing b throws NullPointerException if it is null and ClassCastException if it is not
        // an Integer.
        int composeFlags = (Integer) b;
        // Kinds 0 to 6 are listed. Any other value, e.g. 7 or -1, runs updateUserTypeSelector,
        // which needs first to be a UserType and second a Function0.
        switch (kind) {
            case 0:
                return Alert_Exception_WebViewScreenKt.updateAlertWebViewScreen((top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel) first,
                        (Function0) second, changed, composer, composeFlags);
            case 1:
                return top.welvanex.pinpintongqin._createCommute.components.dialog.LicensePlateInputScreenKt.invokeLicensePlateInputScreen(
                        (String) first, (Function1) second, changed, composer, composeFlags);
            case 2:
                return top.welvanex.pinpintongqin._div._passRoute.FindEnPassByTripKt.updateFindEnPassByTrip(
                        (top.welvanex.pinpintongqin._div._passRoute.DivPassRouteByTripViewModel) first,
                        (top.welvanex.pinpintongqin.MainViewModel) second, changed, composer, composeFlags);
            case 3:
                return top.welvanex.pinpintongqin._div._passRoute.FindPassNeedByMapKt.recomposeFindPassNeedByMap(
                        (top.welvanex.pinpintongqin.MainViewModel) first,
                        (top.welvanex.pinpintongqin._div._passRoute.DivPassNeedStationViewModel) second, changed, composer, composeFlags);
            case 4:
                return top.welvanex.pinpintongqin._div._startTrip.ui.components.PassengerItemKt.recomposePassengerItem(
                        (top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerInfo) first,
                        (List) second, changed, composer, composeFlags);
            case 5:
                return top.welvanex.pinpintongqin._pass._divTrip.FindDriverTripByMapKt.recomposeFindDriverTripByMap(
                        (top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByMapViewModel) first,
                        (top.welvanex.pinpintongqin.MainViewModel) second, changed, composer, composeFlags);
            case 6:
                return top.welvanex.pinpintongqin._profile.ProfileScreenKt.updateProfileScreen((androidx.compose.ui.Modifier) first,
                        (top.welvanex.pinpintongqin._profile.ProfileViewModel) second, changed, composer, composeFlags);
            default:
                return top.welvanex.pinpintongqin._profile.ProfileScreenKt.updateUserTypeSelector(
                        (top.welvanex.pinpintongqin._comm.model.UserType) first, (Function0) second, changed, composer, composeFlags);
        }
    }
}

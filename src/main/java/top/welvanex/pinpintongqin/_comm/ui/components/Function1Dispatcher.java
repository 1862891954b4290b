/*
 * Turns one integer kind into a one-argument callback. The callback casts its argument to the type
 * the selected static function expects and returns that function's result. Apart from kind it
 * captures nothing, so one instance per kind serves every call. Some targets take an Integer or a
 * String. Others take a trip or route object and return whatever tripKey, routeKey, tripIdKey,
 * tripIdOf or routeIdOf produce.
 */
package top.welvanex.pinpintongqin._comm.ui.components;

import androidx.navigation.h1_2;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._comm.ui.components.icon.SingleLocateIconKt;
import top.welvanex.pinpintongqin._div._myCommute.MyCommuteScreenKt;
import top.welvanex.pinpintongqin._div._mytrip.MyTripComKt;
import top.welvanex.pinpintongqin._div._mytrip.MyTripComNoKt;
import top.welvanex.pinpintongqin._div._mytrip.MyTripScreenKt;
import top.welvanex.pinpintongqin._div._passRoute.ui.components.DropdownMenuForMyTripKt;
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.DropdownMenuForRouteKt;
import top.welvanex.pinpintongqin._webView.WebViewScreenKt;

public final class Function1Dispatcher implements Function1 {
    /**
     * Selects the target function. It is fixed at construction and read on every invoke.
     */
    public final int kind;

    public Function1Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        // Any kind above 13 or below 0 reaches createDisposeEffect, so the argument must then be a
        // DisposableEffectScope. An argument of the wrong type for the chosen kind fails its cast
        // with ClassCastException before the target runs.
        switch (kind) {
            case 0:
                return Alert_Exception_WebViewScreenKt.negateEnterOffset((Integer) obj);
            case 1:
                return Alert_Exception_WebViewScreenKt.negateExitOffset((Integer) obj);
            case 2:
                return CustomDateSelectKt.ignoreInputText((String) obj);
            case 3:
                return CustomDropdownMenuKt.ignoreTextChange((String) obj);
            case 4:
                return SingleLocateIconKt.ignoreLatLng((com.tencent.tencentmap.mapsdk.maps.model.LatLng) obj);
            case 5:
                // Kinds 5 and 11 take route objects from different packages: kind 5 takes a
                // DivCommuteRoute and kind 11 a PassCommuteRoute. Swapping the two kinds would
                // fail the cast.
                return MyCommuteScreenKt.routeKey((top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute) obj);
            case 6:
                // Kinds 6 and 7 call same-named tripKey functions in two different files, both on
                // Trip. Kinds 12 and 13 do the same for PassTrip.
                return MyTripComKt.tripKey((top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip) obj);
            case 7:
                return MyTripComNoKt.tripKey((top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip) obj);
            case 8:
                return MyTripScreenKt.popUpToInclusive((h1_2) obj);
            case 9:
                return DropdownMenuForMyTripKt.ignoreTextChange((String) obj);
            case 10:
                return DropdownMenuForRouteKt.ignoreInput((String) obj);
            case 11:
                return top.welvanex.pinpintongqin._pass._myCommute.MyCommuteScreenKt.routeIdOf((top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute) obj);
            case 12:
                return top.welvanex.pinpintongqin._pass._myTrip.MyTripComKt.tripIdKey((top.welvanex.pinpintongqin._pass._myTrip.retrofit.PassTrip) obj);
            case 13:
                return top.welvanex.pinpintongqin._pass._myTrip.MyTripComNoKt.tripIdOf((top.welvanex.pinpintongqin._pass._myTrip.retrofit.PassTrip) obj);
            default:
                return WebViewScreenKt.createDisposeEffect((androidx.compose.runtime.DisposableEffectScope) obj);
        }
    }
}

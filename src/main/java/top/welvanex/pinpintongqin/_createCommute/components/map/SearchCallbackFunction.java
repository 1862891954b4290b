/*
 * Adapts seven single-argument UI events to handlers that each receive one captured MutableState.
 * The events are query text, focus changes, map and marker LatLng updates, two layout-size
 * captures and a toggle. The selector picks the handler, and obj is cast to the type that handler
 * takes, so a wrong argument throws ClassCastException.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

import top.welvanex.pinpintongqin._div._passRoute.ui.components.DropdownMenuForMyTripKt;
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.DropdownMenuForRouteKt;

/**
 * Single-argument callback; {@code selector} picks which lambda body runs.
 */
public final class SearchCallbackFunction implements kotlin.jvm.functions.Function1 {
    public final int selector;
    /**
     * The only captured value; whichever handler the selector names receives this same instance
     * together with the event argument.
     */
    public final androidx.compose.runtime.MutableState state;

    public SearchCallbackFunction(int selector, androidx.compose.runtime.MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (selector) {
            case 0:
                return AddressAutoCompleteSearchBoxKt.onQueryChanged(state, (java.lang.String) obj);
            case 1:
                return AddressAutoCompleteSearchBoxKt.onSearchFocusChanged(state, (androidx.compose.ui.focus.FocusState) obj);
            case 2:
                return MapWithAddStationControlsKt.onMapLocationChanged(state, (com.tencent.tencentmap.mapsdk.maps.model.LatLng) obj);
            case 3:
                return MapWithAddStationControlsKt.onMarkerLocationChanged(state, (com.tencent.tencentmap.mapsdk.maps.model.LatLng) obj);
            case 4:
                return DropdownMenuForMyTripKt.captureFieldSize(state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 5:
                return DropdownMenuForRouteKt.updateAnchorSize(state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            // Selector 6 and any value outside 0 to 5 reach this branch.
            default:
                // Unboxing means a null argument throws NullPointerException before
                // setStateFromToggle runs.
                boolean checked = ((java.lang.Boolean) obj).booleanValue();
                return top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreenKt.setStateFromToggle(state, checked);
        }
    }
}

/*
 * Carries three callbacks that share four Object slots and one MutableState, with the meaning of
 * the slots fixed by selector. Selector 0 handles a chosen autocomplete address using a focus
 * requester, a focus manager, an address view model and a result callback. Selector 1 fills a lazy
 * list of routes from a state and three view models. Selector 2, set only by the Map constructor,
 * builds the disposable effect for the MapForDivStartTrip map. invoke casts each slot back to the
 * type its body needs, so a mismatched selector throws ClassCastException.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

import top.welvanex.pinpintongqin._div._myCommute.MyCommuteScreenKt;

/**
 * Single-argument callback; {@code selector} picks which lambda body runs.
 * The captured values are interpreted differently by each body.
 */
public final class ScopeContentFunction implements kotlin.jvm.functions.Function1 {
    /**
     * The first constructor takes this from the caller, while the Map constructor fixes it at 2.
     */
    public final int selector;
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;
    public final java.lang.Object fourth;
    public final androidx.compose.runtime.MutableState state;

    /**
     * third is declared ViewModel, so the address view model for selector 0 and the MainViewModel
     * for selector 1 both pass through this one parameter.
     */
    public ScopeContentFunction(java.lang.Object first, java.lang.Object second, androidx.lifecycle.ViewModel third, java.lang.Object fourth, androidx.compose.runtime.MutableState state, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.state = state;
    }

    /**
     * Here all of second, third and fourth are MutableStates, and state is the second parameter
     * rather than the last.
     */
    public ScopeContentFunction(java.util.Map first, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState second, androidx.compose.runtime.MutableState third, androidx.compose.runtime.MutableState fourth) {
        this.selector = 2;
        this.first = first;
        this.state = state;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (selector) {
            case 0: {
                top.welvanex.pinpintongqin._comm.model.AutoComAddress address = (top.welvanex.pinpintongqin._comm.model.AutoComAddress) obj;
                return AddressAutoCompleteSearchBoxKt.onAutoComAddressSelected((androidx.compose.ui.focus.FocusRequester) first, (androidx.compose.ui.focus.FocusManager) second, (top.welvanex.pinpintongqin._comm.ui.viewmodel.AutoComAddressViewModel) third, (kotlin.jvm.functions.Function1) fourth, state, address);
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyListScope scope = (androidx.compose.foundation.lazy.LazyListScope) obj;
                return MyCommuteScreenKt.populateRouteItems((androidx.compose.runtime.State) first, (top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel) second, (top.welvanex.pinpintongqin.MainViewModel) third, (top.welvanex.pinpintongqin._div._myCommute.DivMyCommuteViewModel) fourth, state, scope);
            }
            // Any selector other than 0 and 1 runs this body; if the first constructor is used
            // with such a value, first must still be a Map or the cast fails.
            default: {
                androidx.compose.runtime.DisposableEffectScope scope = (androidx.compose.runtime.DisposableEffectScope) obj;
                java.util.Map map = (java.util.Map) first;
                // state is passed before second, third and fourth, and the scope comes last.
                return top.welvanex.pinpintongqin._div._startTrip.ui.components.MapForDivStartTripKt.createMapDisposableEffect(map, state, (androidx.compose.runtime.MutableState) second, (androidx.compose.runtime.MutableState) third, (androidx.compose.runtime.MutableState) fourth, scope);
            }
        }
    }
}

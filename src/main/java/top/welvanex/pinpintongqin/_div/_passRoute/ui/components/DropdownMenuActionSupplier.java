/*
 * Bundles a FocusManager and a MutableState into a no-argument dropdown menu callback. Selectors 0
 * and 1 call toggleMenuOrClearFocus and dismissMenuAndClearFocus in DropdownMenuForMyTripKt.
 * Selector 2 and above call toggleMenu and dismissMenu in DropdownMenuForRouteKt from the _pass
 * package. Each call gets the same focus manager and state pair.
 */
package top.welvanex.pinpintongqin._div._passRoute.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin._pass._divTrip.ui.components.DropdownMenuForRouteKt;

/**
 * 按 selector 分派的下拉菜单无参回调。
 */
public final class DropdownMenuActionSupplier implements Function0 {
    public final int selector;
    public final FocusManager focusManager;
    public final MutableState state;

    public DropdownMenuActionSupplier(FocusManager focusManager, MutableState state, int selector) {
        this.selector = selector;
        this.focusManager = focusManager;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return DropdownMenuForMyTripKt.toggleMenuOrClearFocus(focusManager, state);
            case 1:
                return DropdownMenuForMyTripKt.dismissMenuAndClearFocus(focusManager, state);
            case 2:
                return DropdownMenuForRouteKt.toggleMenu(focusManager, state);
            // Selector 3 and every value other than 0, 1 or 2 dismiss the route menu.
            default:
                return DropdownMenuForRouteKt.dismissMenu(focusManager, state);
        }
    }
}

/*
 * Captures every parameter of a dropdown menu so it can be recomposed later through a two-argument
 * callback. The callback takes a Composer and an update-flags integer. Selector 0 calls
 * recomposeDropdownMenuForMyTrip, and any other selector calls recomposeDropdownMenuForRoute,
 * passing the same stored values in the same order. The fields are final, so each recomposition
 * reuses the values captured when the object was created.
 */
package top.welvanex.pinpintongqin._div._passRoute.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._pass._divTrip.ui.components.DropdownMenuForRouteKt;

/**
 * 按 selector 分派的下拉菜单重组回调。
 */
public final class DropdownMenuContent implements Function2 {
    public final int selector;
    public final Modifier modifier;
    public final String text;
    public final List options;
    public final Object selected;
    public final Function1 onSelected;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final String label;
    /**
     * Both changed and changedTwo are forwarded unchanged on every call; only the Composer and the
     * flags argument vary between invocations.
     */
    public final int changed;
    public final int changedTwo;

    public DropdownMenuContent(Modifier modifier, String text, List options, Object selected, Function1 onSelected, boolean enabled, Function0 onDismiss, String label, int changed, int changedTwo, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.text = text;
        this.options = options;
        this.selected = selected;
        this.onSelected = onSelected;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.label = label;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override
    public final Object invoke(Object composerArgument, Object flagsArgument) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) composerArgument;
                // The flags arrive boxed as Object and are unboxed by the int cast. A null value
                // throws NullPointerException and a non-Integer throws ClassCastException, both
                // before the menu function runs.
                int updateFlags = (int) flagsArgument;
                int changed = this.changed;
                int changedTwo = this.changedTwo;
                return DropdownMenuForMyTripKt.recomposeDropdownMenuForMyTrip(modifier, text, options, selected, onSelected, enabled, onDismiss, label, changed, changedTwo, composer, updateFlags);
            }
            default: {
                Composer composer = (Composer) composerArgument;
                int updateFlags = (int) flagsArgument;
                int changed = this.changed;
                int changedTwo = this.changedTwo;
                return DropdownMenuForRouteKt.recomposeDropdownMenuForRoute(modifier, text, options, selected, onSelected, enabled, onDismiss, label, changed, changedTwo, composer, updateFlags);
            }
        }
    }
}

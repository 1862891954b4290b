/*
 * Captures a value, a Modifier and two Compose bookkeeping ints so that a later call with a
 * Composer and an int reruns the badge box update with the same inputs.
 */
package top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CustomBottomNavigationBarContent implements Function2 {
    public final int value;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Parameters arrive as value, changed, defaults, then modifier, and invoke forwards them as
     * value, modifier, changed, defaults.
     */
    public CustomBottomNavigationBarContent(int i, int i2, int i3, Modifier modifier) {
        this.value = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return CustomBottomNavigationBarKt.badgeBoxUpdate(this.value, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}

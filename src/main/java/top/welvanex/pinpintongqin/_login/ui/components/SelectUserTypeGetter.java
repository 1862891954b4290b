/*
 * Gives the user type dialog one no-argument click handler per option, and both write into the
 * same captured MutableIntState, so the dialog sees a single current choice. Selector 0 selects
 * the passenger option, and any other value selects the driver option.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

// Selects a user type option in the captured state, chosen by selector.
public final class SelectUserTypeGetter implements Function0 {
    public final MutableIntState $selectedType;
    public final int selector;

    public SelectUserTypeGetter(MutableIntState selectedType, int selector) {
        this.selector = selector;
        this.$selectedType = selectedType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SelectUserTypeDialogKt$SelectUserTypeDialog$1$1.selectPassengerOption(this.$selectedType);
            // Every non-zero selector maps to the driver option, not just 1.
            default:
                return SelectUserTypeDialogKt$SelectUserTypeDialog$1$1.selectDriverOption(this.$selectedType);
        }
    }
}

/*
 * Adapts the Compose Composer-and-int callback to one of two composable entry points that take
 * only a changed value, so no other state is captured. Selector 0 runs
 * AutoUserCheckContentKt.autoUserCheckContentBlock, and any other value runs
 * PrivacyPolicyDialogKt.previewContent.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Recomposition callback for the auto user check content or the privacy policy dialog, chosen by selector.
public final class AutoUserCheckPrivacyComposable implements Function2 {
    public final int selector;
    /**
     * Forwarded as the first argument to both targets, ahead of the composer.
     */
    public final int $$changed;

    public AutoUserCheckPrivacyComposable(int changed, int selector) {
        this.selector = selector;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return AutoUserCheckContentKt.autoUserCheckContentBlock(this.$$changed, composer, intValue);
            default:
                return PrivacyPolicyDialogKt.previewContent(this.$$changed, composer, intValue);
        }
    }
}

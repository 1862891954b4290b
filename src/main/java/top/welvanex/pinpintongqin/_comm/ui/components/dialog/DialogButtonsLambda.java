/*
 * Bundles two actions and a changed mask into one Function2. When Compose calls it with a Composer
 * and an int, it reruns one of four confirmation dialogs chosen by the variant: cancel trip,
 * delete commute route, profile delete confirm, or logout confirm.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogButtonsLambda implements Function2 {
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    /**
     * The constructor takes changed before variant, so callers pass first action, second action,
     * changed, variant; swapping the two ints would pick the wrong dialog.
     */
    public DialogButtonsLambda(Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return DialogsKt.cancelTripDialogRestart(this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DialogsKt.deleteCommuteRouteDialogRestart(this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return top.welvanex.pinpintongqin._profile.components.DialogsKt.deleteConfirmDialogRestart(this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Any variant other than 0, 1 or 2, including negative values, falls through to the
            // logout confirmation.
            default:
                return top.welvanex.pinpintongqin._profile.components.DialogsKt.logoutConfirmDialogRestart(this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

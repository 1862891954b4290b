/*
 * Holds a text and two actions so that one of two dialogs can be rerun later with a Composer and
 * an int: variant 0 reruns the contact-user dialog, variant 1 the change-user-type confirmation.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogTextLambda implements Function2 {
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final String text;
    public final int changed;

    /**
     * Taking the text third fixes variant 0, while the other constructor takes the text first and
     * fixes variant 1, so argument order alone picks the dialog.
     */
    public DialogTextLambda(Function0 function0, Function0 function02, String str, int i) {
        this.variant = 0;
        this.firstAction = function0;
        this.secondAction = function02;
        this.text = str;
        this.changed = i;
    }

    public DialogTextLambda(String str, Function0 function0, Function0 function02, int i) {
        this.variant = 1;
        this.text = str;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return StartTripDialogKt.contactUserRestart(this.text, this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // The constructors only ever set 0 or 1, so this branch always means variant 1.
            default:
                return top.welvanex.pinpintongqin._profile.components.DialogsKt.changeUserTypeConfirmDialogRestart(this.text, this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

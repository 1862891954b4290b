/*
 * A no-argument callback that passes the stored action to the re-login dialog's click handler for
 * variant 0, or to the contact-user click handler for any other value, and returns that handler's
 * result.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogActionLambda implements Function0 {
    public final int variant;
    public final Function0 action;

    public DialogActionLambda(int i, Function0 function0) {
        this.variant = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DialogsKt$ReLoginDialog$2.onClick(this.action);
            default:
                return StartTripDialogKt$ContactUser$1$1.onClick(this.action);
        }
    }
}

/*
 * Two-argument content callback that captures a dismiss action, a selection callback and an int of
 * flags. When invoked with a Composer and an Integer, it hands them to either the license plate
 * dialog or the user-type dialog.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._login.ui.components.SelectUserTypeDialogKt;

public final /* synthetic */ class SelectUserTypeDialogContent implements Function2 {
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int kind;

    /**
     * Overloads are told apart only by parameter order. Passing the Function0 first selects this
     * constructor and kind 1, which targets the user-type dialog.
     */
    public /* synthetic */ SelectUserTypeDialogContent(Function0 function0, Function1 function1, int i) {
        this.kind = 1;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.flags = i;
    }

    /**
     * Passing the Function1 first selects kind 0, which targets the license plate dialog. Both
     * constructors store the same three values, and only the kind differs.
     */
    public /* synthetic */ SelectUserTypeDialogContent(Function1 function1, Function0 function0, int i) {
        this.kind = 0;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass onDismiss before onSelect regardless of which constructor built the
        // instance. The second argument is unboxed, so it must be a non-null Integer.
        switch (this.kind) {
            case 0:
                return LicensePlateInputDialogKt.recomposeDialog(this.onDismiss, this.onSelect, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SelectUserTypeDialogKt.selectUserTypeDialogAction(this.onDismiss, this.onSelect, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

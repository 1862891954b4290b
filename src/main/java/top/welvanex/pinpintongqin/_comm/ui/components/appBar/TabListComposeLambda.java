/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer of flags. The first constructor sets kind 0 for callSmallTabBarLambda,
 * with a list and a selected index. The second sets kind 1 for recomposePhoneNumberTextField, with
 * a label. Both share the same fields, so content and index mean different things per kind.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabListComposeLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * A List for kind 0 and a String for kind 1. Invoke casts it back to match.
     */
    public final Object content;
    /**
     * The selected tab index for kind 0. For kind 1 it carries the decimalDigits argument, passed
     * back in the same position.
     */
    public final int index;
    public final Function1 onValueChange;
    public final int flags;
    public final int changedFlags;

    public TabListComposeLambda(Modifier modifier, List modifierList, int tabIndex, Function1 onTabSelect,
                                int initFlags, int composeFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = modifierList;
        this.index = tabIndex;
        this.onValueChange = onTabSelect;
        this.flags = initFlags;
        this.changedFlags = composeFlags;
    }

    public TabListComposeLambda(String label, Function1 onValueChange, Modifier modifier,
                                int decimalDigits, int flags, int changedFlags) {
        this.kind = 1;
        this.content = label;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.index = decimalDigits;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a;
        int composeFlags = (Integer) b;
        // Only the constructors set kind, so the default branch is reached only for kind 1.
        switch (kind) {
            case 0:
                return SmallTabBarKt.callSmallTabBarLambda(
                        modifier,
                        (List) content,
                        index,
                        onValueChange,
                        flags,
                        changedFlags,
                        composer,
                        composeFlags
                );
            default:
                return top.welvanex.pinpintongqin._comm.ui.components.textField.PhoneNumberTextFieldKt.recomposePhoneNumberTextField(
                        (String) content,
                        onValueChange,
                        modifier,
                        index,
                        flags,
                        changedFlags,
                        composer,
                        composeFlags
                );
        }
    }
}

/*
 * Packages the arguments of a selectable item composable into a Function2 taking a Composer and an
 * Integer. Kind chooses between the top tab item and optionButtonAction. Both targets take item,
 * selected, onClick, changed, composer and flags in that order.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabBarComposeLambda implements Function2 {
    public final int kind;
    /**
     * Must be a TabItem for kind 0 and a String for any other kind, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object item;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public TabBarComposeLambda(Object item, boolean selected, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a;
        int composeFlags = (Integer) b;
        switch (kind) {
            case 0:
                return SmallTabBarKt.callTopTabItemLambda(
                        (top.welvanex.pinpintongqin._comm.ui.components.appBar.TabItem) item,
                        selected, onClick, changed, composer, composeFlags);
            default:
                return top.welvanex.pinpintongqin._login.ui.components.SelectUserTypeDialogKt.optionButtonAction(
                        (String) item, selected, onClick, changed, composer, composeFlags);
        }
    }
}

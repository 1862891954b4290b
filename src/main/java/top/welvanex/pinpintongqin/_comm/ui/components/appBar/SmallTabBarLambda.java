/*
 * Binds a tab index to the tab-select handler, so each tab gets its own no-argument callback.
 * Invoking it passes that fixed index and the handler to invokeTabSelected.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SmallTabBarLambda implements Function0 {
    public final Function1 onSelect;
    public final int index;

    public SmallTabBarLambda(Function1 onTabSelect, int tabIndex) {
        this.onSelect = onTabSelect;
        this.index = tabIndex;
    }

    @Override
    public Object invoke() {
        Function1 selectHandler = onSelect;
        return SmallTabBarKt$SmallTabBar$1.invokeTabSelected(index, selectHandler);
    }
}

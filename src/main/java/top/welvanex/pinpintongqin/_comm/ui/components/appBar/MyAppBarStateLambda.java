/*
 * Gives an app-bar menu two no-argument callbacks over the same MutableState. Kind 0 calls
 * expandMenu and any other kind calls collapseMenu, so both read and change one shared state.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MyAppBarStateLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public MyAppBarStateLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return MyAppBarKt$MyAppBar$2.expandMenu(state);
            default:
                return MyAppBarKt$MyAppBar$2.collapseMenu(state);
        }
    }
}

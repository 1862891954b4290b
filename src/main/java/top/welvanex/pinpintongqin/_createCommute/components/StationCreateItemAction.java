/*
 * No-argument action over one MutableState for a station item's menu. Depending on kind, it calls
 * either toggleMenu or closeMenu and returns that call's result.
 */
package top.welvanex.pinpintongqin._createCommute.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class StationCreateItemAction implements Function0 {
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    public /* synthetic */ StationCreateItemAction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 toggles, so repeated calls alternate the menu; any other kind always closes it.
        switch (this.kind) {
            case 0:
                return StationForCreateItemKt$StationForCreateItem$1.toggleMenu(this.state);
            default:
                return StationForCreateItemKt$StationForCreateItem$1.closeMenu(this.state);
        }
    }
}

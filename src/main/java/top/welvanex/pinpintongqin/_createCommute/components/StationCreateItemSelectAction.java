/*
 * Menu-item action for a station entry. It captures a callback, the StationForMap it concerns and
 * a MutableState, then calls either the edit or the delete handler with all three. The state is
 * passed alongside the callback so the handler can update it, for example to close the menu, as
 * well as report the chosen station.
 */
package top.welvanex.pinpintongqin._createCommute.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._comm.model.StationForMap;

public final /* synthetic */ class StationCreateItemSelectAction implements Function0 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ StationForMap station;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    /**
     * The kind comes last in the parameter list but is assigned first, and every other parameter
     * is stored unchanged.
     */
    public /* synthetic */ StationCreateItemSelectAction(Function1 function1, StationForMap stationForMap, MutableState mutableState, int i) {
        this.kind = i;
        this.callback = function1;
        this.station = stationForMap;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 means edit; every other value means delete. A wrong kind therefore routes to the
        // delete handler rather than failing.
        switch (this.kind) {
            case 0:
                return StationForCreateItemKt$StationForCreateItem$1$1$2$3.onEditItemSelected(this.callback, this.station, this.state);
            default:
                return StationForCreateItemKt$StationForCreateItem$1$1$2$3.onDeleteItemSelected(this.callback, this.station, this.state);
        }
    }
}

/*
 * Zero-argument callback that pairs a MyCommuteViewModel with a MutableState. classId 0 confirms a
 * route deletion and any other value toggles a route invite, and both helpers receive the view
 * model first and the state second.
 */
package top.welvanex.pinpintongqin._pass._myCommute;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MyCommuteViewAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final MyCommuteViewModel inputHandler;
    public final MutableState onRefresh;

    public MyCommuteViewAction(MyCommuteViewModel obj, MutableState obj2, int i) {
        this.classId = i;
        this.inputHandler = obj;
        this.onRefresh = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        // The locals are swapped against the field order: obj holds the state and obj2 the view
        // model.
        MutableState obj = this.onRefresh;
        MyCommuteViewModel obj2 = this.inputHandler;
        switch (i) {
            case 0:
                return MyCommuteScreenKt.confirmDeleteRoute(obj2, obj);
            default:
                return MyCommuteScreenKt.toggleRouteInvite(obj2, obj);
        }
    }
}

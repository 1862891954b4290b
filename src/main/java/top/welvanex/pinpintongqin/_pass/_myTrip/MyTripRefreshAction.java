/*
 * Zero-argument callback that ends a pull-to-refresh. Both branches receive the same
 * PullToRefreshState, and classId only chooses whether the MyTripCom helper (0) or the MyTripNoCom
 * helper (any other value) handles it.
 */
package top.welvanex.pinpintongqin._pass._myTrip;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import kotlin.jvm.functions.Function0;

public final class MyTripRefreshAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final PullToRefreshState inputHandler;

    public MyTripRefreshAction(PullToRefreshState obj, int i) {
        this.classId = i;
        this.inputHandler = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        PullToRefreshState obj = this.inputHandler;
        switch (i) {
            case 0:
                return MyTripComKt$MyTripCom$3$1.endRefreshAction(obj);
            default:
                return MyTripComNoKt$MyTripNoCom$3$1.endRefreshState(obj);
        }
    }
}

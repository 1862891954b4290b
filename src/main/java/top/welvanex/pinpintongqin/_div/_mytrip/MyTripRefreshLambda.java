/*
 * Binds a PullToRefreshState into a no-argument callback that ends a refresh, passing the same
 * state in both cases: classId 0 calls endRefreshAction from the MyTripCom block, and any other
 * value calls endRefreshState from the MyTripComNo block.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import kotlin.jvm.functions.Function0;

public final class MyTripRefreshLambda implements Function0 {
    public final int classId;
    public final PullToRefreshState refreshState;

    public MyTripRefreshLambda(PullToRefreshState refreshState, int classId) {
        this.classId = classId;
        this.refreshState = refreshState;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyTripComKt$MyTripCom$2$1.endRefreshAction(refreshState);
            default:
                return MyTripComNoKt$MyTripComNo$3$1.endRefreshState(refreshState);
        }
    }
}

/*
 * Zero-argument callback for the commute screen whose classId chooses one of three actions over
 * two captured objects. Values 0 and 1 open work or home commute creation with the create-commute
 * view model and the main view model. Any other value ends a pull-to-refresh, reading the same two
 * slots as different types.
 */
package top.welvanex.pinpintongqin._pass._myCommute;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel;

public final class MyCommuteDispatch implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object inputHandler;
    public final Object onRefresh;

    /**
     * The Object parameters are untyped because their real types depend on i: for 0 or 1 they must
     * be a PassCreateCommuteViewModel and a MainViewModel, otherwise a PullToRefreshState and a
     * MutableState, or invoke throws ClassCastException.
     */
    public MyCommuteDispatch(int i, Object routeListState, Object mainViewModel) {
        this.classId = i;
        this.inputHandler = routeListState;
        this.onRefresh = mainViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.onRefresh;
        Object obj2 = this.inputHandler;
        switch (i) {
            case 0:
                return MyCommuteScreenKt.openCreateWorkCommute((PassCreateCommuteViewModel) obj2, (MainViewModel) obj);
            case 1:
                return MyCommuteScreenKt.openCreateHomeCommute((PassCreateCommuteViewModel) obj2, (MainViewModel) obj);
            default:
                return MyCommuteScreenKt$MyCommuteScreen$1$1.endRefreshAndMarkInitialized((PullToRefreshState) obj2, (MutableState) obj);
        }
    }
}

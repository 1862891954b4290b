/*
 * Binds a target object and a MutableState into a no-argument callback for the commute screen.
 * classId 0 deletes the selected route and 1 confirms a delegate change, both using a
 * DivMyCommuteViewModel; any other value passes a PullToRefreshState to finishRefresh.
 */
package top.welvanex.pinpintongqin._div._myCommute;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MyCommuteStateLambda implements Function0 {
    public final int classId;
    /**
     * Typed Object because the default branch stores a PullToRefreshState here instead of a view
     * model.
     */
    public final Object viewModel;
    public final MutableState dialogState;

    public MyCommuteStateLambda(Object viewModel, MutableState dialogState, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyCommuteScreenKt.deleteSelectedRoute((DivMyCommuteViewModel) viewModel, dialogState);
            case 1:
                return MyCommuteScreenKt.confirmDelegateChange((DivMyCommuteViewModel) viewModel, dialogState);
            default:
                return MyCommuteScreenKt$MyCommuteScreen$1$1.finishRefresh((PullToRefreshState) viewModel, dialogState);
        }
    }
}

/*
 * Wraps a DivMyCommuteViewModel in a no-argument callback that runs one of three MyCommuteScreenKt
 * dialog handlers chosen by classId and returns the handler's result: 0 calls
 * hideDeleteRouteDialog, 1 calls hideDelegateWarnDialog, and any other value calls
 * dismissDelegateWarn.
 */
package top.welvanex.pinpintongqin._div._myCommute;

import kotlin.jvm.functions.Function0;

public final class MyCommuteViewModelLambda implements Function0 {
    public final int classId;
    public final DivMyCommuteViewModel viewModel;

    public MyCommuteViewModelLambda(DivMyCommuteViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyCommuteScreenKt.hideDeleteRouteDialog(viewModel);
            case 1:
                return MyCommuteScreenKt.hideDelegateWarnDialog(viewModel);
            default:
                return MyCommuteScreenKt.dismissDelegateWarn(viewModel);
        }
    }
}

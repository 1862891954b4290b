/*
 * Wraps a DivMyTripComNoViewModel in a no-argument callback and returns the call's result: classId
 * 0 calls retryLoadMore on it, and any other value calls MyTripComNoKt.dismissCancelTripDialog.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import kotlin.jvm.functions.Function0;

public final class MyTripNoViewModelLambda implements Function0 {
    public final int classId;
    public final DivMyTripComNoViewModel viewModel;

    public MyTripNoViewModelLambda(DivMyTripComNoViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyTripComNoKt$MyTripComNo$5$1$1$3.retryLoadMore(viewModel);
            default:
                return MyTripComNoKt.dismissCancelTripDialog(viewModel);
        }
    }
}

/*
 * Wraps one object in a no-argument callback whose behavior and expected argument type depend on
 * classId, and returns the target's result.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.foundation.pager.PagerState;
import androidx.navigation.c0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;

public final class MyTripSupplierLambda implements Function0 {
    public final int classId;
    /**
     * Must match classId: 0 needs a DivMyTripComViewModel for retryLoadMore, 1 a PagerState for
     * readCurrentPage, 2 a MainViewModel for onCancelTripSucceeded, 3 a List for listSize, and any
     * other value a c0_2 value for navigateToMyCommute. A mismatch throws ClassCastException in
     * invoke.
     */
    public final Object viewModel;

    public MyTripSupplierLambda(Object viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyTripComKt$MyTripCom$5$1$1$3.retryLoadMore((DivMyTripComViewModel) viewModel);
            case 1:
                return MyTripScreenKt$MyTripScreen$1$1.readCurrentPage((PagerState) viewModel);
            case 2:
                return MyTripComNoKt.onCancelTripSucceeded((MainViewModel) viewModel);
            case 3:
                return MyTripScreenKt.listSize((List) viewModel);
            default:
                return MyTripScreenKt.navigateToMyCommute((c0_2) viewModel);
        }
    }
}

/*
 * Zero-argument callback for the my-trip screens that reads one captured object from the field on
 * each call. classId 0 retries load-more for the MyTripCom list, 1 reads a pager's current page, 2
 * handles a successful trip cancel through the main view model, and any other value derives a tab
 * count from a list.
 */
package top.welvanex.pinpintongqin._pass._myTrip;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;

public final class MyTripDispatch implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object inputHandler;

    public MyTripDispatch(Object obj, int i) {
        this.classId = i;
        this.inputHandler = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MyTripComKt$MyTripCom$5$1$1$3.retryLoadMore((PassMyTripComViewModel) this.inputHandler);
            case 1:
                return MyTripScreenKt$MyTripScreen$1$1.currentPage((PagerState) this.inputHandler);
            case 2:
                return MyTripComNoKt.onCancelTripSucceeded((MainViewModel) this.inputHandler);
            default:
                return MyTripScreenKt.tabCount((List) this.inputHandler);
        }
    }
}

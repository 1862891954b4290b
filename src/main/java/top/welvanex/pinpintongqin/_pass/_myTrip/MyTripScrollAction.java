/*
 * Zero-argument callback that reads scroll data from one LazyListState. classId 0 and 1 give the
 * first visible scroll offset and the visible items for the MyTripCom list, while 2 and any other
 * value give the same two readings for the MyTripNoCom list.
 */
package top.welvanex.pinpintongqin._pass._myTrip;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class MyTripScrollAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final LazyListState inputHandler;

    public MyTripScrollAction(LazyListState obj, int i) {
        this.classId = i;
        this.inputHandler = obj;
    }

    @Override
    public final Object invoke() {
        // Each branch receives the same captured state instance, so only classId decides which
        // reading comes back.
        switch (this.classId) {
            case 0:
                return MyTripComKt$MyTripCom$1$1.firstVisibleScrollOffset(this.inputHandler);
            case 1:
                return MyTripComKt$MyTripCom$2$1.visibleItemsOf(this.inputHandler);
            case 2:
                return MyTripComNoKt$MyTripNoCom$1$1.getScrollOffset(this.inputHandler);
            default:
                return MyTripComNoKt$MyTripNoCom$2$1.getVisibleItems(this.inputHandler);
        }
    }
}

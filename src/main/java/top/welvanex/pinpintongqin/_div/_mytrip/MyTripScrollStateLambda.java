/*
 * Binds a LazyListState into a no-argument callback that reads from it and returns the reader's
 * result. classId 0 and 1 call readScrollOffset and getVisibleItems for MyTripCom. 2 and any other
 * value call readScrollOffset and readVisibleItems for MyTripComNo.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class MyTripScrollStateLambda implements Function0 {
    public final int classId;
    public final LazyListState listState;

    public MyTripScrollStateLambda(LazyListState listState, int classId) {
        this.classId = classId;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyTripComKt$MyTripCom$1$1.readScrollOffset(listState);
            case 1:
                return MyTripComKt$MyTripCom$4$1.getVisibleItems(listState);
            case 2:
                return MyTripComNoKt$MyTripComNo$1$1.readScrollOffset(listState);
            default:
                return MyTripComNoKt$MyTripComNo$2$1.readVisibleItems(listState);
        }
    }
}

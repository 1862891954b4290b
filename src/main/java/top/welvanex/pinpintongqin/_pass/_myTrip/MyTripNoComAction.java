/*
 * Zero-argument callback bound to a PassMyTripComNoViewModel. classId 0 loads more items into that
 * list and any other value dismisses the cancel-trip dialog.
 */
package top.welvanex.pinpintongqin._pass._myTrip;

import kotlin.jvm.functions.Function0;

public final class MyTripNoComAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final PassMyTripComNoViewModel inputHandler;

    /**
     * The view model is stored once, and every invoke reuses that same instance.
     */
    public MyTripNoComAction(PassMyTripComNoViewModel obj, int i) {
        this.classId = i;
        this.inputHandler = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        PassMyTripComNoViewModel obj = this.inputHandler;
        switch (i) {
            case 0:
                return MyTripComNoKt$MyTripNoCom$5$1$1$3.loadMore(obj);
            default:
                return MyTripComNoKt.dismissCancelTripDialog(obj);
        }
    }
}

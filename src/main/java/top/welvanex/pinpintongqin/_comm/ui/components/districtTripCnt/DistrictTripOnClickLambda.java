/*
 * A click handler holding a callback and trip summary data, which it passes, callback first, to
 * the city button handler for variant 0 or to the district handler for any other value.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DistrictTripOnClickLambda implements Function0 {
    public final int variant;
    public final DistrictTripSumData data;
    public final Function2 callback;

    public DistrictTripOnClickLambda(Function2 function2, DistrictTripSumData districtTripSumData, int i) {
        this.variant = i;
        this.callback = function2;
        this.data = districtTripSumData;
    }

    @Override
    public final Object invoke() {
        // Only these two paths exist, so any nonzero variant takes the district path.
        switch (this.variant) {
            case 0:
                return DistrictTripCntScreenKt$CityButtons$1$1$2.onClick(this.callback, this.data);
            default:
                return DistrictTripCntScreenKt$DistrictButtons$1$1$2.onClick(this.callback, this.data);
        }
    }
}

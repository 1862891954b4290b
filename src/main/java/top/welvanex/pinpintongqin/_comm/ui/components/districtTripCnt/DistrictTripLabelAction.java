/*
 * A click handler carrying a label. Variant 0 casts target to trip summary data for the city
 * handler, any other value casts it to a Function2 for the district handler, and the label is
 * passed in both cases.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DistrictTripLabelAction implements Function0 {
    public final int variant;
    public final Object target;
    public final String label;

    public DistrictTripLabelAction(int i, String str, Object obj) {
        this.variant = i;
        this.target = obj;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DistrictTripCntScreenKt$CityButtons$1$1$3.onClick((DistrictTripSumData) this.target, this.label);
            default:
                return DistrictTripCntScreenKt$DistrictButtons$1$1$3.onClick((Function2) this.target, this.label);
        }
    }
}

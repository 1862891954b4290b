/*
 * A no-argument click handler that calls the city button handler for variant 0, the district
 * handler for 1 and the province handler otherwise. target holds trip summary data for the first
 * two and a Function2 for the province case, and is cast to match.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DistrictTripButtonsLambda implements Function0 {
    public final int variant;
    public final Object target;

    public DistrictTripButtonsLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DistrictTripCntScreenKt$CityButtons$1$1$1.onClick((DistrictTripSumData) this.target);
            case 1:
                return DistrictTripCntScreenKt$DistrictButtons$1$1$1.onClick((DistrictTripSumData) this.target);
            default:
                return DistrictTripCntScreenKt$ProvinceButtons$1$1$1.onClick((Function2) this.target);
        }
    }
}

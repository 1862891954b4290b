/*
 * Saves trip summary data, a callback and a changed mask so Compose can rerun the city, district
 * or province button row with a new Composer and int.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DistrictTripContentLambda implements Function2 {
    public final int variant;
    public final DistrictTripSumData data;
    public final Function2 callback;
    public final int changed;

    /**
     * The changed mask comes third and the variant last; variant 0 selects city, 1 district, and
     * any other value province.
     */
    public DistrictTripContentLambda(DistrictTripSumData districtTripSumData, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.data = districtTripSumData;
        this.callback = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Every variant receives the same data and callback; only the rerun target
                // differs.
                return DistrictTripCntScreenKt.cityButtonsRestart(this.data, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DistrictTripCntScreenKt.districtButtonsRestart(this.data, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DistrictTripCntScreenKt.provinceButtonsRestart(this.data, this.callback, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

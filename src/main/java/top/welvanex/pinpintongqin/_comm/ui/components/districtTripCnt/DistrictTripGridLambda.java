/*
 * A Function1 that fills a LazyGridScope from a list of items, passing along a callback and trip
 * summary data. The variant picks province (0), district (1) or city (any other value) population.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DistrictTripGridLambda implements Function1 {
    public final int variant;
    public final List items;
    public final Function2 callback;
    public final DistrictTripSumData data;

    public DistrictTripGridLambda(List list, DistrictTripSumData districtTripSumData, Function2 function2, int i) {
        this.variant = i;
        this.items = list;
        this.data = districtTripSumData;
        this.callback = function2;
    }

    /**
     * This three-argument form always sets variant 2, which the default branch sends to the city
     * grid; the four-argument form lets the caller choose the variant.
     */
    public DistrictTripGridLambda(List list, Function2 function2, DistrictTripSumData districtTripSumData) {
        this.variant = 2;
        this.items = list;
        this.callback = function2;
        this.data = districtTripSumData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Each grid function takes the callback before the data, the reverse of the
                // four-argument constructor's order.
                return DistrictTripCntScreenKt.populateProvinceGrid(this.items, this.callback, this.data, (LazyGridScope) obj);
            case 1:
                return DistrictTripCntScreenKt.populateDistrictGrid(this.items, this.callback, this.data, (LazyGridScope) obj);
            default:
                return DistrictTripCntScreenKt.populateCityGrid(this.items, this.callback, this.data, (LazyGridScope) obj);
        }
    }
}

/*
 * One-argument callback that feeds location results into a PassStartTripViewModel. With classId 0
 * the argument is a TencentLocation update; with any other value it is an error message String.
 */
package top.welvanex.pinpintongqin._pass._startTrip;

import com.tencent.map.geolocation.TencentLocation;

import kotlin.jvm.functions.Function1;

public final class StartTripInputHandler implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final PassStartTripViewModel inputHandler;

    public StartTripInputHandler(PassStartTripViewModel obj, int i) {
        this.classId = i;
        this.inputHandler = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        PassStartTripViewModel obj2 = this.inputHandler;
        switch (i) {
            case 0:
                return PassStartTripViewModel.onLocationChanged(obj2, (TencentLocation) obj);
            // Passing a location to an instance built with a nonzero classId throws
            // ClassCastException on this String cast.
            default:
                return PassStartTripViewModel.onLocationError(obj2, (String) obj);
        }
    }
}

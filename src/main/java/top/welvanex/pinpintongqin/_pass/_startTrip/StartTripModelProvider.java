/*
 * Zero-argument factory that returns the result of PassStartTripViewModel.createApiService() on
 * each invoke.
 */
package top.welvanex.pinpintongqin._pass._startTrip;

import kotlin.jvm.functions.Function0;

public final class StartTripModelProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PassStartTripViewModel.createApiService();
    }
}

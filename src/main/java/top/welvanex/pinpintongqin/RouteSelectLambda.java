/*
 * Function1 for a selected item: mode picks which static handler in
 * MainActivity$onCreate$1$1$5$1$3 receives the captured activity and the argument, cast to the
 * type that handler takes.
 */
package top.welvanex.pinpintongqin;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute;
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip;
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute;

public final class RouteSelectLambda implements Function1 {

    public final MainActivity activity;
    public final int mode;

    public RouteSelectLambda(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // Mode 0 expects a DivCommuteRoute, 1 a Trip and any other value a PassCommuteRoute; a
        // wrong argument type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1$5$1$3.onDivCommuteRouteSelected(this.activity, (DivCommuteRoute) value);
            case 1:
                return MainActivity$onCreate$1$1$5$1$3.onTripSelected(this.activity, (Trip) value);
            default:
                return MainActivity$onCreate$1$1$5$1$3.onPassCommuteRouteSelected(this.activity, (PassCommuteRoute) value);
        }
    }
}

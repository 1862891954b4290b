/*
 * Function2 that forwards a route and a String, with the captured activity, to one of two static
 * handlers selected by mode.
 */
package top.welvanex.pinpintongqin;

import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute;
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute;

public final class RouteStringLambda implements Function2 {

    public final MainActivity activity;
    public final int mode;

    public RouteStringLambda(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object1, Object object2) {
        // Mode 0 casts the first argument to DivCommuteRoute and every other mode to
        // PassCommuteRoute; the second is always cast to String.
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1$5$1$3.onDivCommuteRouteString(this.activity, (DivCommuteRoute) object1, (String) object2);
            default:
                return MainActivity$onCreate$1$1$5$1$3.onPassCommuteRouteString(this.activity, (PassCommuteRoute) object1, (String) object2);
        }
    }
}

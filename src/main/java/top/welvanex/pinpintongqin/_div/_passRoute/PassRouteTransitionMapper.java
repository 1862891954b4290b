/*
 * Stateless one-argument callback that sends its argument to one of ten static functions chosen by
 * selector. Selectors 0, 1 and 4 to 9 expect an Integer, 2 expects an EnPassRoute, and 3 expects
 * an AnimatedContentTransitionScope. The argument is cast on every call, so the wrong type for the
 * selector throws ClassCastException.
 */
package top.welvanex.pinpintongqin._div._passRoute;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute;

/**
 * 按 selector 分派的单参回调，不持有状态。
 */
public final class PassRouteTransitionMapper implements Function1 {
    /**
     * Fixed at construction; it alone decides which cast is applied to the argument and which
     * function receives it.
     */
    public final int selector;

    public PassRouteTransitionMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (selector) {
            case 0:
                return FindEnPassByTripKt$FindEnPassByTrip$4$2.echoFirstInt((Integer) argument);
            case 1:
                return FindEnPassByTripKt$FindEnPassByTrip$4$2.echoSecondInt((Integer) argument);
            case 2:
                return FindEnPassByTripKt$FindEnPassByTrip$4$2$3.routeIdOf((EnPassRoute) argument);
            case 3:
                return PassRouteScreenKt.tabContentTransform((AnimatedContentTransitionScope) argument);
            case 4:
                return PassRouteScreenKt.negateRevealOffset((Integer) argument);
            case 5:
                return PassRouteScreenKt.negateTabOffset((Integer) argument);
            case 6:
                return PassRouteScreenKt.identityForwardOffset((Integer) argument);
            case 7:
                return PassRouteScreenKt.negateSlideOffset((Integer) argument);
            case 8:
                return PassRouteScreenKt.negateBackwardOffset((Integer) argument);
            // Selector 9 and any value outside 0 to 8 land here, so an out-of-range selector acts
            // exactly like 9.
            default:
                return PassRouteScreenKt.identityBackwardOffset((Integer) argument);
        }
    }
}

/*
 * A stateless one-argument function class whose id picks among thirteen targets. These are offset
 * and key functions for the map and route trip lists, plus tab transition helpers in
 * PassDivTripScreenKt. invoke casts the argument to the type the chosen target takes and returns
 * its result, so one class serves both list screens.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip;

public final class DivTripItemCallback implements Function1 {
  public final int id;

  public DivTripItemCallback(int i) {
    this.id = i;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // Ids 0-1 and 3-4 pair initialOffset and targetOffset for the map and route lists, and ids 2
    // and 5 call tripKey with a PassDivTrip. Id 6 takes an AnimatedContentTransitionScope, and ids
    // 7-11 take an Integer. Any id from 12 up, or below 0, runs exitOffset. A wrong argument type,
    // such as a PassDivTrip with id 0, fails the cast.
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$2.initialOffset((Integer) obj);
      case 1:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$2.targetOffset((Integer) obj);
      case 2:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$2$4.tripKey((PassDivTrip) obj);
      case 3:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$2.initialOffset((Integer) obj);
      case 4:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$2.targetOffset((Integer) obj);
      case 5:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$2$3.tripKey((PassDivTrip) obj);
      case 6:
        return PassDivTripScreenKt.tabContentTransform((AnimatedContentTransitionScope) obj);
      case 7:
        return PassDivTripScreenKt.enterOffsetForward((Integer) obj);
      case 8:
        return PassDivTripScreenKt.exitOffsetForward((Integer) obj);
      case 9:
        return PassDivTripScreenKt.enterOffsetBackward((Integer) obj);
      case 10:
        return PassDivTripScreenKt.exitOffsetBackward((Integer) obj);
      case 11:
        return PassDivTripScreenKt.enterOffset((Integer) obj);
      default:
        return PassDivTripScreenKt.exitOffset((Integer) obj);
    }
  }
}

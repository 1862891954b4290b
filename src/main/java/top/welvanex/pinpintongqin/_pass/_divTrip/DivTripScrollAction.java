/*
 * Wraps a LazyListState in a no-argument callback whose id chooses one of three onScroll handlers,
 * two on the map screen and one on the route screen. The same list state goes to each.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class DivTripScrollAction implements Function0 {
  public final int id;
  public final LazyListState listState;

  public DivTripScrollAction(LazyListState lazyListState, int i) {
    this.id = i;
    this.listState = lazyListState;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Ids 2 and above, and negatives, fall to the route handler, so the map handlers need exactly
    // 0 or 1.
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$2$1.onScroll(this.listState);
      case 1:
        return FindDriverTripByMapKt$FindDriverTripByMap$3$1.onScroll(this.listState);
      default:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$3$1.onScroll(this.listState);
    }
  }
}

/*
 * Holds a MutableState and an id to form a no-argument callback, and each target receives the
 * state itself rather than a view model. Ids 0 and 1 call onDismiss for the map and route screens,
 * id 2 calls clearMarkerEnd, and other ids call hideRoutePicker.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DivTripStateAction implements Function0 {
  public final int id;
  public final MutableState state;

  public DivTripStateAction(int i, MutableState mutableState) {
    this.id = i;
    this.state = mutableState;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$1$7.onDismiss(this.state);
      case 1:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$2$1.onDismiss(this.state);
      case 2:
        return FindDriverTripByMapKt.clearMarkerEnd(this.state);
      default:
        return FindDriverTripByRouteKt.hideRoutePicker(this.state);
    }
  }
}

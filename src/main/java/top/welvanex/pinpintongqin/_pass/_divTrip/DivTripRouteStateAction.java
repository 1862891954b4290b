/*
 * Pairs a PassDivTripByRouteViewModel with one State so a no-argument callback can pick a start or
 * end point. Id 0 calls selectStart and any other id calls selectEnd, each with the same view
 * model and state.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class DivTripRouteStateAction implements Function0 {
  public final int id;
  public final PassDivTripByRouteViewModel viewModel;
  public final State state;

  public DivTripRouteStateAction(PassDivTripByRouteViewModel passDivTripByRouteViewModel, State state, int i) {
    this.id = i;
    this.viewModel = passDivTripByRouteViewModel;
    this.state = state;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$1$3.selectStart(this.viewModel, this.state);
      default:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$1$3.selectEnd(this.viewModel, this.state);
    }
  }
}

/*
 * Binds a PassDivTripByRouteViewModel to one of six route-screen actions picked by id. invoke
 * returns the target's result unchanged.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import kotlin.jvm.functions.Function0;

public final class DivTripRouteAction implements Function0 {
  public final int id;
  public final PassDivTripByRouteViewModel viewModel;

  public DivTripRouteAction(PassDivTripByRouteViewModel passDivTripByRouteViewModel, int i) {
    this.id = i;
    this.viewModel = passDivTripByRouteViewModel;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Ids 0 to 2 call the same nested handler class and differ only in method: 0 clearEnd, 1
    // clearStart, 2 search. Id 3 calls onApply, 4 calls clearRoute, and any other id calls
    // hideDialog.
    switch (this.id) {
      case 0:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$1$3.clearEnd(this.viewModel);
      case 1:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$1$3.clearStart(this.viewModel);
      case 2:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$1$3.search(this.viewModel);
      case 3:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$2$3$1$1$3.onApply(this.viewModel);
      case 4:
        return FindDriverTripByRouteKt.clearRoute(this.viewModel);
      default:
        return PassDivTripScreenKt.hideDialog(this.viewModel);
    }
  }
}

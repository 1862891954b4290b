/*
 * Bridges a two-Integer callback to the apply-join handlers, carrying both the screen view model
 * and the shared MainViewModel. invoke unboxes the two arguments in order and forwards them after
 * the two view models.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainViewModel;

public final class DivTripPairAction implements Function2 {
  public final int id;
  public final ViewModel viewModel;
  public final MainViewModel mainViewModel;

  public DivTripPairAction(ViewModel viewModel, MainViewModel mainViewModel, int i) {
    this.id = i;
    this.viewModel = viewModel;
    this.mainViewModel = mainViewModel;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Id 0 expects a PassDivTripByRouteViewModel and calls onApplyJoinRoute, and other ids expect
    // a PassDivTripByMapViewModel. A null argument throws NullPointerException during unboxing,
    // before either handler runs.
    switch (this.id) {
      case 0:
        return PassDivTripScreenKt.onApplyJoinRoute((PassDivTripByRouteViewModel) this.viewModel, this.mainViewModel, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
      default:
        return PassDivTripScreenKt.onApplyJoinMap((PassDivTripByMapViewModel) this.viewModel, this.mainViewModel, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
    }
  }
}

/*
 * Combines a screen view model with a MutableState into a confirm callback. Id 0 casts the view
 * model to PassDivTripByMapViewModel and calls onConfirm. Any other id casts it to
 * PassDivTripByRouteViewModel and calls confirmRoute. The cast runs only on invoke, so the id must
 * match the view model passed in.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public final class DivTripViewModelStateAction implements Function0 {
  public final int id;
  public final ViewModel viewModel;
  public final MutableState state;

  public DivTripViewModelStateAction(ViewModel viewModel, MutableState mutableState, int i) {
    this.id = i;
    this.viewModel = viewModel;
    this.state = mutableState;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$1$7.onConfirm((PassDivTripByMapViewModel) this.viewModel, this.state);
      default:
        return FindDriverTripByRouteKt.confirmRoute((PassDivTripByRouteViewModel) this.viewModel, this.state);
    }
  }
}

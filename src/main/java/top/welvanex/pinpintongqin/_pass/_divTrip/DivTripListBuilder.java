/*
 * Stores four Compose states and a view model so a LazyListScope builder can be passed where a
 * one-argument function is required. invoke receives the LazyListScope and hands it, with the
 * captured states, to the map or route buildTripList chosen by id.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class DivTripListBuilder implements Function1 {
  /**
   * Id 0 selects the map builder and anything else the route builder. The id also fixes which
   * concrete view model type the stored ViewModel must be.
   */
  public final int id;
  public final State firstState;
  public final ViewModel viewModel;
  public final State secondState;
  public final State thirdState;
  public final State fourthState;

  public DivTripListBuilder(State state, ViewModel viewModel, State state2, State state3, State state4, int i) {
    this.id = i;
    this.firstState = state;
    this.viewModel = viewModel;
    this.secondState = state2;
    this.thirdState = state3;
    this.fourthState = state4;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // The four states are forwarded in constructor order, so swapping state2 and state3 at
    // construction changes what each builder parameter receives.
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$2$4.buildTripList(this.firstState, (PassDivTripByMapViewModel) this.viewModel, this.secondState, this.thirdState, this.fourthState, (LazyListScope) obj);
      default:
        return FindDriverTripByRouteKt$FindDriverTripByRoute$4$2$3.buildTripList(this.firstState, (PassDivTripByRouteViewModel) this.viewModel, this.secondState, this.thirdState, this.fourthState, (LazyListScope) obj);
    }
  }
}

/*
 * Wraps a MainViewModel in a no-argument callback: id 0 calls onJoinRouteSuccess, any other id
 * calls onMapJoinSuccess, and the returned value passes straight through.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;

public final class DivTripMainAction implements Function0 {
  public final int id;
  public final MainViewModel mainViewModel;

  public DivTripMainAction(MainViewModel mainViewModel, int i) {
    this.id = i;
    this.mainViewModel = mainViewModel;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return PassDivTripScreenKt.onJoinRouteSuccess(this.mainViewModel);
      default:
        return PassDivTripScreenKt.onMapJoinSuccess(this.mainViewModel);
    }
  }
}

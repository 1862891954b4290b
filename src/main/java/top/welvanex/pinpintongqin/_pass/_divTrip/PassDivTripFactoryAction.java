/*
 * Acts as a zero-argument factory whose id picks which creator runs. Ids 0, 1 and 3 call
 * createApiService on different classes, and id 2 calls createSearch. Each invoke calls the
 * creator again.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import kotlin.jvm.functions.Function0;

public final class PassDivTripFactoryAction implements Function0 {
  public final int id;

  public PassDivTripFactoryAction(int i) {
    this.id = i;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt.createApiService();
      case 1:
        return PassDivTripByMapViewModel.createApiService();
      case 2:
        return PassDivTripByRouteViewModel.createSearch();
      default:
        return PassDivTripByRouteViewModel.createApiService();
    }
  }
}

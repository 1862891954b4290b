/*
 * Supplies a no-argument Kotlin function that returns whatever
 * InvitedTripViewModel.createApiService() gives, each time it is invoked.
 */
package top.welvanex.pinpintongqin._pass._Invited;

import kotlin.jvm.functions.Function0;

public final class InvitedTripCreateAction implements Function0 {
  public InvitedTripCreateAction() {
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    return InvitedTripViewModel.createApiService();
  }
}

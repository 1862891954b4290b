/*
 * Adapts a one-argument Kotlin function to a trip click: invoke casts its argument to PassDivTrip
 * and returns the result of InvitedTripScreenKt$InvitedTripScreen$4$2.onTripClick.
 */
package top.welvanex.pinpintongqin._pass._Invited;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip;

public final class InvitedTripItemClick implements Function1 {
  public InvitedTripItemClick() {
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // An argument that is not a PassDivTrip fails the cast with ClassCastException before
    // onTripClick runs.
    return InvitedTripScreenKt$InvitedTripScreen$4$2.onTripClick((PassDivTrip) obj);
  }
}

/*
 * Holds one captured target and an id. invoke casts the target to LazyListState for id 0, and to
 * MainViewModel for every other id.
 */
package top.welvanex.pinpintongqin._pass._Invited;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;

public final class InvitedTripScrollAction implements Function0 {
  public final int id;
  public final Object target;

  public InvitedTripScrollAction(Object obj, int i) {
    this.id = i;
    this.target = obj;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Pairing id 0 with a MainViewModel is not caught at construction and fails on this cast when
    // invoked.
    switch (this.id) {
      case 0:
        return InvitedTripScreenKt$InvitedTripScreen$3$1.onScroll((LazyListState) this.target);
      default:
        return InvitedTripScreenKt.onJoinTripSuccess((MainViewModel) this.target);
    }
  }
}

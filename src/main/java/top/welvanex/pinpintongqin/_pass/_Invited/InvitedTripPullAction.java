/*
 * Packs two captured values and a selector id into one no-argument function. invoke casts the
 * values to the types the chosen target expects and forwards them in order. Id 0 goes to the
 * pull-to-refresh handler and any other id reloads trips.
 */
package top.welvanex.pinpintongqin._pass._Invited;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class InvitedTripPullAction implements Function0 {
  public final int id;
  public final Object first;
  public final Object second;

  public InvitedTripPullAction(int i, Object obj, Object obj2) {
    this.id = i;
    this.first = obj;
    this.second = obj2;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Any id other than 0 takes the default branch, so id 1 and id 7 both reach reloadTrips. The
    // types are checked only by these casts, so a mismatch surfaces as ClassCastException on
    // invoke, not at construction.
    switch (this.id) {
      case 0:
        return InvitedTripScreenKt$InvitedTripScreen$1$1.onRefresh((PullToRefreshState) this.first, (MutableState) this.second);
      default:
        return InvitedTripScreenKt.reloadTrips((InvitedTripViewModel) this.first, (Function0) this.second);
    }
  }
}

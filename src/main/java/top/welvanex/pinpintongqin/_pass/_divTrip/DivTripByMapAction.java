/*
 * Dispatches no-argument actions against one PassDivTripByMapViewModel. The id fixed at
 * construction selects one of nine targets across FindDriverTripByMapKt, its nested handlers and
 * PassDivTripScreenKt, and invoke returns the target's result.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import kotlin.jvm.functions.Function0;

public final class DivTripByMapAction implements Function0 {
  public final int id;
  public final PassDivTripByMapViewModel viewModel;

  public DivTripByMapAction(PassDivTripByMapViewModel viewModel, int i) {
    this.id = i;
    this.viewModel = viewModel;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Ids 0 to 7 are explicit, and anything else, such as 8, calls hideMapApplyJoinDialog. Ids 4
    // to 7 select four distinct functions, so swapping them changes which of clearDivMap,
    // clearMarkerStartOnly, clearMarkerEndOnly or clearMarkerStart runs. clearMarkerEnd lives in
    // DivTripStateAction because it takes a MutableState.
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$1$5.onClick(this.viewModel);
      case 1:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$1$6.onSecondaryClick(this.viewModel);
      case 2:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$1$6.onPrimaryClick(this.viewModel);
      case 3:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$2$4$3$1$1$3.onApply(this.viewModel);
      case 4:
        return FindDriverTripByMapKt.clearDivMap(this.viewModel);
      case 5:
        return FindDriverTripByMapKt.clearMarkerStartOnly(this.viewModel);
      case 6:
        return FindDriverTripByMapKt.clearMarkerEndOnly(this.viewModel);
      case 7:
        return FindDriverTripByMapKt.clearMarkerStart(this.viewModel);
      default:
        return PassDivTripScreenKt.hideMapApplyJoinDialog(this.viewModel);
    }
  }
}

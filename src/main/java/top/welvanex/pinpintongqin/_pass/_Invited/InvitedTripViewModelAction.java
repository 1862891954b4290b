/*
 * Binds an InvitedTripViewModel to one of six screen actions chosen by id, so several callbacks
 * share a single class. invoke passes the same view model to the selected function and returns its
 * result unchanged.
 */
package top.welvanex.pinpintongqin._pass._Invited;

import kotlin.jvm.functions.Function0;

public final class InvitedTripViewModelAction implements Function0 {
  public final int id;
  public final InvitedTripViewModel viewModel;

  public InvitedTripViewModelAction(InvitedTripViewModel invitedTripViewModel, int i) {
    this.id = i;
    this.viewModel = invitedTripViewModel;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Ids 0 to 4 map to fixed targets, and every other id, negatives included, runs
    // onScreenAction. Example: id 3 calls showDivTripStartPicker and id 4 calls showDivTripEnd.
    switch (this.id) {
      case 0:
        return InvitedTripScreenKt$InvitedTripScreen$4$2$1$1$1$3.onApply(this.viewModel);
      case 1:
        return InvitedTripScreenKt.hideDivTripStart(this.viewModel);
      case 2:
        return InvitedTripScreenKt.hideDivTripEnd(this.viewModel);
      case 3:
        return InvitedTripScreenKt.showDivTripStartPicker(this.viewModel);
      case 4:
        return InvitedTripScreenKt.showDivTripEnd(this.viewModel);
      default:
        return InvitedTripScreenKt.onScreenAction(this.viewModel);
    }
  }
}

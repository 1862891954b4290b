/*
 * Binds a NotificationAllViewModel into a no-argument callback for one of two actions. Selector 0
 * retries loading more notifications, and any other value dismisses the apply-join-trip dialog;
 * both act only through the captured view model.
 */
package top.welvanex.pinpintongqin._notification;

import kotlin.jvm.functions.Function0;

// Parameterless callback acting on the notification view model, chosen by selector.
public final class NotificationViewModelAction implements Function0 {
    public final NotificationAllViewModel $viewModel;
    public final int selector;

    public NotificationViewModelAction(NotificationAllViewModel viewModel, int selector) {
        this.selector = selector;
        this.$viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return NotificationAllKt$NotificationAll$5$1$1$2.retryLoadMore(this.$viewModel);
            default:
                return NotificationAllKt.dismissApplyJoinTripDialog(this.$viewModel);
        }
    }
}

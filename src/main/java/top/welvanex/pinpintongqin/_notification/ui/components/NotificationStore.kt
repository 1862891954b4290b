/*
 * Picks the notice composable that renders a notification by comparing its notificationType with
 * the realValue of NotificationType entries, then passes the caller's callbacks on to that
 * composable. Some types share one composable, so one notice serves both roles that see the event.
 * Each action callback reaches only the branch that needs it. onDismiss is used everywhere, and
 * the join-trip notices use it as their item-click handler.
 */
package top.welvanex.pinpintongqin._notification.ui.components

import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._notification.model.NotificationType
import top.welvanex.pinpintongqin._notification.retrofit.Notification
import unnamed.DivCancelTripNotice
import unnamed.DivInvite_Div
import unnamed.DivStartTripNotice
import unnamed.InviteNotice_Pass
import unnamed.PassApplyJoinTripNotice_Div
import unnamed.PassApplyJoinTripNotice_Pass
import unnamed.PassQuitFromTripNotice
import unnamed.SystemAdvertisement

@Composable
fun NotificationStore(
    notification: Notification,
    onDismiss: () -> Unit = {},
    onCancelApply: () -> Unit,
    onAbandon: () -> Unit,
    onReapply: () -> Unit,
    onGoView: () -> Unit,
    onAccept: () -> Unit,
    onRefuse: (String) -> Unit,
) {
    val notificationType = notification.notificationType
    // This when is a statement with no else branch, so a type that matches no entry renders
    // nothing and none of the callbacks are wired.
    when (notificationType) {
        // Cancel-trip notices for both roles go to one composable, which gets only onDismiss.
        NotificationType.DISPLAY_ON_PASS_DIV_CANCEL_TRIP.realValue,
        NotificationType.DISPLAY_ON_DIV_DIV_CANCEL_TRIP.realValue ->
            DivCancelTripNotice(notification, onDismiss)

        NotificationType.DISPLAY_ON_DIV_DIV_INVITE_PASS.realValue -> DivInvite_Div(
            notification,
            onDismiss,
        )

        NotificationType.SYSTEM_ADVERTISEMENT.realValue -> SystemAdvertisement(notification, onDismiss)
        // Only this branch receives onAccept and onRefuse. onRefuse carries a String supplied by
        // the notice.
        NotificationType.DISPLAY_ON_DIV_PASS_APPLY_JOIN_TRIP.realValue -> {
            PassApplyJoinTripNotice_Div(
                notification = notification,
                onAccept = onAccept,
                onRefuse = onRefuse,
                onItemClick = onDismiss,
            )
        }

        // Quit-trip notices for both roles share one composable, which gets only onDismiss.
        NotificationType.DISPLAY_ON_DIV_PASS_QUIT_TRIP.realValue,
        NotificationType.DISPLAY_ON_PASS_PASS_QUIT_TRIP.realValue -> PassQuitFromTripNotice(
            notification,
            onDismiss,
        )

        // onCancelApply, onAbandon and onReapply are forwarded only here, and onDismiss becomes
        // the item-click handler.
        NotificationType.DISPLAY_ON_PASS_PASS_APPLY_JOIN_TRIP.realValue -> PassApplyJoinTripNotice_Pass(
            notification = notification,
            onCancelApply = onCancelApply,
            onAbandon = onAbandon,
            onReapply = onReapply,
            onItemClick = onDismiss,
        )

        // onGoView is used by this branch alone.
        NotificationType.DISPLAY_ON_PASS_INVITE.realValue -> InviteNotice_Pass(
            notification = notification,
            onDismiss = onDismiss,
            onGoView = onGoView,
        )

        NotificationType.DISPLAY_ON_PASS_DIV_START_TRIP.realValue -> DivStartTripNotice(
            notification = notification,
            onDismiss = onDismiss,
        )

    }

}

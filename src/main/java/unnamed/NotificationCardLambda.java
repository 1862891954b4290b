/*
 * Restarts one of five notification card composables during recomposition. Each instance captures
 * a notification, an action callback and a changed-flags value. invoke takes the Composer and an
 * Integer, sets bit 0 of the saved flags and lets RecomposeScopeImplKt.updateChangedFlags adjust
 * them. It then calls the card chosen by $kind with the same notification and callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._notification.retrofit.Notification;

public final class NotificationCardLambda implements Function2 {

    public final int $changedFlags;
    public final Notification $notification;
    /**
     * Passed unchanged to whichever card runs.
     */
    public final Function0 $onAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 runs DivCancelTripNotice, 1 DivInvite_Div, 2 DivStartTripNotice and 3
        // PassQuitFromTripNotice; any other value runs SystemAdvertisement.
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Example: saved flags 6 become 6|1 = 7 before adjustment. The Integer's value is
                // discarded, but a non-Integer argument still fails the cast with
                // ClassCastException.
                int i = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
                DivCancelTripNoticeKt.DivCancelTripNotice($notification, $onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int i2 = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2);
                DivInviteNoticeKt.DivInvite_Div($notification, $onAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int i3 = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3);
                DivStartTripNoticeKt.DivStartTripNotice($notification, $onAction, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int i4 = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i4);
                PassQuitFromTripNoticeKt.PassQuitFromTripNotice($notification, $onAction, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int i5 = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i5);
                SystemAdvertisementKt.SystemAdvertisement($notification, $onAction, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }

    // Selects which notice card is restarted.
    public final int $kind;

    /**
     * Flags come before kind in the argument list, so swapping the two ints restarts a different
     * card.
     */
    public NotificationCardLambda(Notification notification2, Function0 function0, int i, int i2) {
        this.$kind = i2;
        this.$notification = notification2;
        this.$onAction = function0;
        this.$changedFlags = i;
    }
}

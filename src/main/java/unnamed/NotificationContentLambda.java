/*
 * Restarts one of two notification parts from BaseNotificationKt using a captured notification.
 * invoke discards the Integer's value, sets bit 0 of the saved flags and passes the result of
 * RecomposeScopeImplKt.updateChangedFlags to the selected composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._notification.retrofit.Notification;

public final class NotificationContentLambda implements Function2 {

    /**
     * This field is never modified. Each invoke recomputes from it, so repeated restarts start
     * from the same input.
     */
    public final int $changedFlags;
    public final Notification $notification;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Example: saved flags 4 become 5 before adjustment. A second argument that is not
                // an Integer fails the cast.
                int i = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
                BaseNotificationKt.PassStatusLabel($notification, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int i2 = $changedFlags | 1;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2);
                BaseNotificationKt.NotificationFeedBack($notification, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    // Selects which notification part is restarted: 0 is the status label, else the feedback.
    public final int $kind;

    /**
     * The argument order is notification, flags, then kind.
     */
    public NotificationContentLambda(Notification notification2, int i, int i2) {
        this.$kind = i2;
        this.$notification = notification2;
        this.$changedFlags = i;
    }
}

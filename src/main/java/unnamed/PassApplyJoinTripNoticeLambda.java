/*
 * Restarts PassApplyJoinTripNotice_Pass with a captured notification and four action callbacks.
 * invoke discards the Integer's value, sets bit 0 of the saved flags, adjusts them with
 * RecomposeScopeImplKt.updateChangedFlags and passes the callbacks from first to fourth.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._notification.retrofit.Notification;

public final class PassApplyJoinTripNoticeLambda implements Function2 {

    public final int $changedFlags;
    public final Function0 $onFirstAction;
    public final Function0 $onFourthAction;
    public final Notification $notification;
    public final Function0 $onSecondAction;
    public final Function0 $onThirdAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Example: saved flags 0 become 1 before adjustment.
        int i = $changedFlags | 1;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        PassApplyJoinTripNoticeKt2.PassApplyJoinTripNotice_Pass($notification, $onFirstAction, $onSecondAction, $onThirdAction, $onFourthAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    /**
     * The callbacks are stored in the order given, so each must be passed in the position the
     * notice expects; the flags come last.
     */
    public PassApplyJoinTripNoticeLambda(Notification notification2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.$notification = notification2;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
        this.$onFourthAction = function04;
        this.$changedFlags = i;
    }
}

/*
 * Draws a notification's status label as composable content. The generic invoke unboxes its
 * arguments and forwards them to the typed overload. That overload either skips or draws
 * BaseNotificationKt.PassStatusLabel inside an optional trace span.
 */
package unnamed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._notification.retrofit.Notification;

public final class PassStatusLabelLambda implements Function2 {

    public final Notification $notification;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips only when the low two bits equal 2 and the composer allows skipping. With i=2
        // while skipping, it jumps to the group end; with i=3 or i=0, it draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-528550863, i, -1, "PassApplyJoinTripNotice_Pass.<anonymous> (PassApplyJoinTripNotice_Pass.kt:32)");
            }
            BaseNotificationKt.PassStatusLabel($notification, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public PassStatusLabelLambda(Notification notification2) {
        this.$notification = notification2;
    }
}

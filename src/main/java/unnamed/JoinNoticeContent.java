/*
 * Composable content lambda that draws the status label for the notification captured at
 * construction. It skips its body when Compose allows and brackets the draw with trace events
 * while tracing runs.
 */
package unnamed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._notification.retrofit.Notification;

public final class JoinNoticeContent implements Function2 {
    public final Notification notification;

    public JoinNoticeContent(Notification notification) {
        this.notification = notification;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        invoke((Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Low two bits equal to 2 mark the call as skippable; the body is skipped only if the
        // composer also reports it is skipping.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(704261450, changed, -1, "PassApplyJoinTripNotice_Div.<anonymous> (PassApplyJoinTripNotice_Div.kt:27)");
        }
        // Passes a changed mask of 0, giving the label no change hints.
        BaseNotificationKt.PassStatusLabel(this.notification, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

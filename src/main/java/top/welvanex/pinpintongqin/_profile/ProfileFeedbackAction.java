/*
 * Zero-argument callback over one MutableState. classId 0 toggles the feedback section's expanded
 * flag, and any other value reports that the license plate refresh is done.
 */
package top.welvanex.pinpintongqin._profile;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ProfileFeedbackAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final MutableState expandedState;

    /**
     * classId is the first argument here, unlike the other two-argument callbacks in this package,
     * which take it last.
     */
    public ProfileFeedbackAction(int i, MutableState mutableState) {
        this.classId = i;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        MutableState mutableState = this.expandedState;
        switch (i) {
            case 0:
                return ProfileScreenKt$FeedbackSection$1.toggleFeedbackExpanded(mutableState);
            default:
                return ProfileScreenKt.onLicensePlateRefreshDone(mutableState);
        }
    }
}

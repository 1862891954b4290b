/*
 * Zero-argument callback that holds an object and a State. classId 0 submits feedback through a
 * ProfileViewModel, 1 refreshes the license plate through a Function1, and any other value toggles
 * the user type through a ProfileViewModel.
 */
package top.welvanex.pinpintongqin._profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileBoundAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object viewModel;
    public final State state;

    public ProfileBoundAction(Object obj, State state, int i) {
        this.classId = i;
        this.viewModel = obj;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        State state = this.state;
        Object obj = this.viewModel;
        switch (i) {
            case 0:
                return ProfileScreenKt$FeedbackSection$1$1$2.submitFeedback((ProfileViewModel) obj, (MutableState) state);
            case 1:
                // Branches 0 and 1 cast the State to MutableState, so they need a writable state,
                // while the last branch accepts any State.
                return ProfileScreenKt$LicensePlateEditor$2.refreshLicensePlate((Function1) obj, (MutableState) state);
            default:
                return ProfileScreenKt$ProfileScreen$3.toggleUserType((ProfileViewModel) obj, state);
        }
    }
}

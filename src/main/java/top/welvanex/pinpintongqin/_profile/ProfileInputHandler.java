/*
 * One-argument callback for profile input with a captured object whose type depends on classId. 0
 * writes an edited plate String into a MutableState, 1 passes a Boolean editing flag to a
 * MutableState, and any other value sends a plate String to a ProfileViewModel.
 */
package top.welvanex.pinpintongqin._profile;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ProfileInputHandler implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object viewModel;

    public ProfileInputHandler(Object obj, int i) {
        this.classId = i;
        this.viewModel = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Object obj2 = this.viewModel;
        switch (i) {
            case 0:
                return ProfileScreenKt$LicensePlateEditor$2.updateLicensePlateEdit((MutableState) obj2, (String) obj);
            case 1:
                // Assigning the Boolean to a primitive unboxes it, so a null argument throws
                // NullPointerException here.
                boolean booleanValue = (Boolean) obj;
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$3.onEditingPlateChanged((MutableState) obj2, booleanValue);
            default:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$3.updateLicensePlate((ProfileViewModel) obj2, (String) obj);
        }
    }
}

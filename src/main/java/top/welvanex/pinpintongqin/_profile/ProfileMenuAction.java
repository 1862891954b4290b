/*
 * Zero-argument callback bound to one ProfileViewModel, with classId choosing among ten actions. 0
 * shows the user-type confirm dialog, and 1 to 4 open the privacy policy, privacy summary,
 * third-party SDK list and terms of service. 5 shows the delete confirm dialog, 6 to 8 hide the
 * logout, user-type change and delete dialogs, and any other value confirms logout.
 */
package top.welvanex.pinpintongqin._profile;

import kotlin.jvm.functions.Function0;

public final class ProfileMenuAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final ProfileViewModel viewModel;

    /**
     * Every branch uses the same view model, so the int alone decides the action; values outside 0
     * to 8, such as 9 or -1, all reach the logout confirmation.
     */
    public ProfileMenuAction(ProfileViewModel profileViewModel, int i) {
        this.classId = i;
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        ProfileViewModel profileViewModel = this.viewModel;
        switch (i) {
            case 0:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$2.showUserTypeConfirmDialog(profileViewModel);
            case 1:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$5$1.openPrivacyPolicy(profileViewModel);
            case 2:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$5$1.openPrivacySummary(profileViewModel);
            case 3:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$5$1.openThirdPartySdks(profileViewModel);
            case 4:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$5$1.openTermsOfService(profileViewModel);
            case 5:
                return ProfileScreenKt$ProfileScreen$1$2$2$1$1$5$1.showDeleteConfirmDialog(profileViewModel);
            case 6:
                return ProfileScreenKt$ProfileScreen$2.hideLogoutConfirmDialog(profileViewModel);
            case 7:
                return ProfileScreenKt$ProfileScreen$3.hideChangeUserTypeConfirmDialog(profileViewModel);
            case 8:
                return ProfileScreenKt$ProfileScreen$4.hideDeleteConfirmDialog(profileViewModel);
            default:
                return ProfileScreenKt.onLogoutConfirmClick(profileViewModel);
        }
    }
}

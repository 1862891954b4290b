/*
 * Shows the logout confirmation dialog. It passes a ProfileScreenLogoutAction built from the view
 * model as the first argument. The trailing lambda clears the logout-dialog show flag.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._profile.components.LogoutConfirmDialog

internal class ProfileScreenLogoutDialog(
    private val profileViewModel: ProfileViewModel
) {
    companion object Actions {
        private fun hideLogoutConfirmDialog(model: ProfileViewModel) = model.updIsShowLogoutConfirmDialog(false)

    }

    @Composable
    internal fun AnimatedVisibilityScope.LogoutConfirmDialog() {
        LogoutConfirmDialog(ProfileScreenLogoutAction(profileViewModel)) {
            hideLogoutConfirmDialog(profileViewModel)
        }
    }
}

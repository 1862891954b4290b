/*
 * Shows the account-deletion confirmation dialog. Confirm is wired to a
 * ProfileScreenDeleteUserAction that calls deleteUser on the shared view model. Cancel clears the
 * view model's delete-dialog show flag.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._profile.components.DeleteConfirmDialog

internal class ProfileScreenDeleteDialog(private val profileViewModel: ProfileViewModel) {

    @Composable
    internal fun AnimatedVisibilityScope.DeleteConfirmDialog() {
        DeleteConfirmDialog(onConfirm = ProfileScreenDeleteUserAction(profileViewModel),
                            onCancel = { hideDeleteConfirmDialog(profileViewModel) })
    }

    companion object {
        private fun hideDeleteConfirmDialog(model: ProfileViewModel) = model.updIsShowDeleteConfirmDialog(false)
    }
}

package top.welvanex.pinpintongqin._profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._profile.components.DeleteConfirmDialog

private class ProfileScreenDeleteDialog(private val profileViewModel: ProfileViewModel) {

    @Composable
    private fun AnimatedVisibilityScope.DeleteConfirmDialog() {
        // Confirm calls deleteUser without clearing the show flag here; only cancel sets it to
        // false.
        DeleteConfirmDialog(confirmLambda = ProfileScreenDeleteUserAction(profileViewModel),
                            cancelLambda = { hideDeleteConfirmDialog(profileViewModel) })
    }

    companion object {
        private fun hideDeleteConfirmDialog(model: ProfileViewModel) = model.updIsShowDeleteConfirmDialog(false)
    }
}

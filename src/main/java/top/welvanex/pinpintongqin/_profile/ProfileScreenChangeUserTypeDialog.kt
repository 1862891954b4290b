/*
 * Builds the dialog that asks the user to confirm switching between passenger and driver. It reads
 * the current type from the shared State and sends every change through ProfileViewModel. The
 * composable labels the dialog with the opposite type. Confirming passes that opposite type to
 * changeUserType, and the trailing lambda clears the view model's show flag.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._profile.components.ChangeUserTypeConfirmDialog

/**
 * 修改用户身份操作弹窗
 */
class ProfileScreenChangeUserTypeDialog(
    private val profileViewModel: ProfileViewModel,
    private val userType: State<UserType>
) {
    companion object {
        private fun hideChangeUserTypeConfirmDialog(model: ProfileViewModel) =
            model.updIsShowChangeUserTypeConfirmDialog(false)

        /**
         * Any type other than PASSENGER maps to PASSENGER, so DRIVER becomes PASSENGER. The value
         * is read when the user confirms, not at composition.
         */
        private fun toggleUserType(model: ProfileViewModel, userType: State<UserType>) = model.changeUserType(
            when (userType.value) {
                UserType.PASSENGER -> UserType.DRIVER
                else               -> UserType.PASSENGER
            }
        )
    }

    @Composable
    internal fun AnimatedVisibilityScope.ChangeUserTypeConfirmDialog() {
        // The label follows the same mapping as toggleUserType, naming the type the user would
        // switch to.
        val targetUserType = when (userType.value) {
            UserType.PASSENGER -> "车主"
            else               -> "乘客"
        }
        ChangeUserTypeConfirmDialog(label = targetUserType, onConfirm = {
            toggleUserType(profileViewModel, userType)
        }) {
            hideChangeUserTypeConfirmDialog(profileViewModel)
        }
    }
}

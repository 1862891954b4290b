/*
 * Adds one lazy-list item with a user type selector whose change action only asks the
 * ProfileViewModel to show a confirmation dialog, rather than changing the type itself.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import top.welvanex.pinpintongqin._comm.model.UserType

internal fun LazyListScope.ProfileScreenUserTypeItem(
    profileViewModel: ProfileViewModel,
    userType: State<UserType>,
) {
    item {
        UserTypeSelector(userType.value) {
            profileViewModel.updIsShowChangeUserTypeConfirmDialog(true)
        }
    }
}

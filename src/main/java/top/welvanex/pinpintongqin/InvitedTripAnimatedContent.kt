/*
 * Shows the invited-trip screen inside an animated visibility scope and handles its two ways out,
 * which differ in whether the invited-trip view model is cleared.
 */
package top.welvanex.pinpintongqin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripScreen

/**
 * 接受邀请动画内容
 */
@Composable
fun AnimatedVisibilityScope.InvitedTripContent(
    visible: Boolean,
    activity: MainActivity
) {
    // 处理返回按钮
    BackHandler(visible) {
        dismissInvitedTrip(activity)
    }
    InvitedTripScreen(
        invitedTripViewModel = activity.invitedTripViewModel,
        mainViewModel = activity.mainViewModel,
        onArrowBackClick = {
            dismissInvitedTripOnBack(activity)
        }
    )
}

/**
 * The back-key path hides the screen and also clears the invited-trip view model.
 */
private fun dismissInvitedTrip(activity: MainActivity) {
    activity.mainViewModel.showInvitedTripScreen = false
    activity.invitedTripViewModel.returnBackClear()
}

/**
 * The arrow path only hides the screen and leaves the invited-trip view model's state as it is.
 */
private fun dismissInvitedTripOnBack(activity: MainActivity) {
    activity.mainViewModel.showInvitedTripScreen = false
}

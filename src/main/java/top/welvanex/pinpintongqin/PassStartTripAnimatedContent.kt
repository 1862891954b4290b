/*
 * Shows the passenger start-trip screen inside an animated visibility scope. It also turns a
 * location permission denial into the main view model's explanation dialog flag.
 */
package top.welvanex.pinpintongqin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripScreen

/**
 * 乘客发起行程页面的动画内容
 */
@Composable
fun AnimatedVisibilityScope.PassStartTripContent(
    visible: Boolean,
    activity: MainActivity
) {
    // 处理返回按钮
    BackHandler(visible) {
        dismissPassStartTrip(activity)
    }
    PassStartTripScreen(
        passStartTripViewModel = activity.passStartTripViewModel,
        onArrowBackClick = {
            dismissPassStartTripOnBack(activity)
        },
        onLocPermissionDenied = { requestLocationExplain(activity) }
    )
}

private fun requestLocationExplain(activity: MainActivity) {
    // Only sets the flag; the dialog is shown by whatever observes it.
    activity.mainViewModel.showRequestLocExplainDialog = true
}

private fun dismissPassStartTrip(activity: MainActivity) {
    activity.mainViewModel.showPassStartTripScreen = false
    activity.passStartTripViewModel.returnBackClear()
}

/**
 * Same steps as the back-key path, so both ways out hide the screen and clear the view model.
 */
private fun dismissPassStartTripOnBack(activity: MainActivity) {
    activity.mainViewModel.showPassStartTripScreen = false
    activity.passStartTripViewModel.returnBackClear()
}

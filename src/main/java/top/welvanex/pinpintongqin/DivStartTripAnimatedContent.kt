package top.welvanex.pinpintongqin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripScreen

/**
 * 司机出发页面的动画内容
 */
@Composable
fun AnimatedVisibilityScope.DivStartTripContent(
    visible: Boolean,
    activity: MainActivity
) {
    // 处理返回按钮
    BackHandler(visible) {
        // Back is intercepted only while the screen is shown. Back and the arrow both hide the
        // screen and clear divStartTripViewModel (location updates and polling stop).
        dismissDivStartTrip(activity)
    }
    DivStartTripScreen(
        divStartTripViewModel = activity.divStartTripViewModel,
        onArrowBackClick = { dismissDivStartTrip(activity) },
        onLocPermissionDenied = { activity.mainViewModel.showRequestLocExplainDialog = true }
    )
}

private fun dismissDivStartTrip(activity: MainActivity) {
    activity.mainViewModel.showDivStartTripScreen = false
    activity.divStartTripViewModel.returnBackClear()
}

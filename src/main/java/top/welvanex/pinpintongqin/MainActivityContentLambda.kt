/*
 * Builds the main activity's screen. It chooses a home screen from the current user type, then
 * stacks full-screen overlay pages and dialogs on top of it. Each overlay or dialog is shown or
 * hidden by a flag on activity.mainViewModel. The class implements the composable function type,
 * so an instance can be passed directly as content, and it pulls every view model it needs from
 * the activity. Dialogs close only by setting their flag back to false. The location dialog also
 * keeps a local counter that decides which of its two variants appears.
 */
package top.welvanex.pinpintongqin

import android.Manifest
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import top.welvanex.pinpintongqin._comm.model.RequestLocationPermissionDialogType
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.components.dialog.RequestLocationExplainDialog
import top.welvanex.pinpintongqin._createCommute.components.dialog.InputLicensePlateDialog
import top.welvanex.pinpintongqin._div.DivMainScreen
import top.welvanex.pinpintongqin._login.LoginScreen
import top.welvanex.pinpintongqin._pass.PassMainScreen

/**
 * 主界面内容：按用户类型显示首页，并叠加各覆盖页面与对话框
 * */
@SuppressLint("InlinedApi")
@OptIn(ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
internal class MainActivityContentLambda(
    private val activity: MainActivity,
    private val openFromMsg: String?,
    private val userType: State<UserType>,
) : @Composable () -> Unit {

    /**
     * Emits the whole tree in one Box: the home screen first, then each overlay in a fixed order.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    override fun invoke() {
        // Box children are drawn in declaration order, so each later overlay or dialog covers
        // everything declared before it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading userType.value during composition subscribes this scope to that State, so a
            // change of user type swaps the home screen in place.
            when (userType.value) {
                // Both "not logged in" and "logged in without a chosen type" land on the login
                // screen, so LoginScreen has to handle role selection as well as sign-in.
                UserType.NO_LOGIN, UserType.NO_SELECTED_USER_TYPE -> {
                    // 显示登录界面
                    LoginScreen(activity.loginViewModel, activity.profileViewModel)
                }

                UserType.DRIVER -> {
                    // The driver home takes the driver-only view models plus the shared
                    // mainViewModel, notificationAllViewModel, profileViewModel and
                    // invitedTripViewModel; openFromMsg is passed on unchanged and may be null.
                    DivMainScreen(
                        mainViewModel = activity.mainViewModel,
                        divMyTripComNoViewModel = activity.divMyTripComNoViewModel,
                        divMyTripComViewModel = activity.divMyTripComViewModel,
                        divPassRouteViewModel = activity.divPassRouteViewModel,
                        divPassRouteByTripViewModel = activity.divPassRouteByTripViewModel,
                        divPassNeedStationViewModel = activity.divPassNeedStationViewModel,
                        notificationAllViewModel = activity.notificationAllViewModel,
                        divMyCommuteViewModel = activity.divMyCommuteViewModel,
                        profileViewModel = activity.profileViewModel,
                        invitedTripViewModel = activity.invitedTripViewModel,
                        divCreateTripOrCommuteViewModel = activity.divCreateTripOrCommuteViewModel,
                        divStartTripViewModel = activity.divStartTripViewModel,
                        openFromMsg = openFromMsg
                    )
                }

                UserType.PASSENGER -> {
                    // Mirrors the driver branch with passenger view models; the shared ones are
                    // the same activity instances, so state in them carries across a role switch.
                    PassMainScreen(
                        mainViewModel = activity.mainViewModel,
                        passMyTripComNoViewModel = activity.passMyTripComNoViewModel,
                        passMyTripComViewModel = activity.passMyTripComViewModel,
                        passDivTripViewModel = activity.passDivTripViewModel,
                        passDivTripByRouteViewModel = activity.passDivTripByRouteViewModel,
                        passDivTripByMapViewModel = activity.passDivTripByMapViewModel,
                        notificationAllViewModel = activity.notificationAllViewModel,
                        myCommuteViewModel = activity.myCommuteViewModel,
                        profileViewModel = activity.profileViewModel,
                        invitedTripViewModel = activity.invitedTripViewModel,
                        passStartTripViewModel = activity.passStartTripViewModel,
                        passCreateCommuteViewModel = activity.passCreateCommuteViewModel,
                        openFromMsg = openFromMsg
                    )
                }
            }

            // 创建行程/通勤的覆盖页面
            val showCreateTripOrCommuteScreen = activity.mainViewModel.showCreateTripOrCommuteScreen
            // Enter starts at an offset of minus the full height, just above the top edge, and
            // slides down while fading in; on a 2000 px tall box it moves from y = -2000 to 0, and
            // exit runs the reverse.
            AnimatedVisibility(
                visible = showCreateTripOrCommuteScreen,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn() +
                        slideInVertically(
                            initialOffsetY = { fullHeight -> -fullHeight }
                        ),
                exit = fadeOut() +
                        slideOutVertically(
                            targetOffsetY = { fullHeight -> -fullHeight }
                        )
            ) {
                // The flag is passed in as well because AnimatedVisibility keeps the content
                // composed during the exit animation, when the flag is already false.
                CreateTripOrCommuteContent(
                    visible = showCreateTripOrCommuteScreen,
                    activity,
                    userType
                )
            }

            // 输入车牌号对话框
            val inputCarNumberDialog = activity.mainViewModel.showInputLicensePlateDialog
            // The dialog exists only while the flag is true; cancel clears it here, but closing
            // after confirm depends on saveLicensePlate.
            if(inputCarNumberDialog){
                InputLicensePlateDialog(
                    onConfirm = activity.mainViewModel::saveLicensePlate,
                    onCancel = { activity.mainViewModel.showInputLicensePlateDialog = false }
                )
            }

            // 添加 driver_start_trip 页面的 AnimatedVisibility
            val showDivStartTripScreen = activity.mainViewModel.showDivStartTripScreen
            // Uses the same slide-from-top animation; being declared after the create-trip
            // overlay, it covers that overlay if both flags are true.
            AnimatedVisibility(
                visible = showDivStartTripScreen,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn() +
                        slideInVertically(
                            initialOffsetY = { fullHeight -> -fullHeight }
                        ),
                exit = fadeOut() +
                        slideOutVertically(
                            targetOffsetY = { fullHeight -> -fullHeight }
                        )
            ) {
                // Receives the current flag for the same exit-animation reason as the create-trip
                // content.
                DivStartTripContent(
                    visible = showDivStartTripScreen,
                    activity
                )
            }

            // 添加 passenger_start_trip 页面的 AnimatedVisibility
            val showPassStartTripScreen = activity.mainViewModel.showPassStartTripScreen
            // Passenger counterpart of the driver start-trip overlay, drawn above it when both are
            // visible.
            AnimatedVisibility(
                visible = showPassStartTripScreen,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn() + 
                        slideInVertically(
                            initialOffsetY = { fullHeight -> -fullHeight }
                        ),
                exit = fadeOut() + 
                        slideOutVertically(
                            targetOffsetY = { fullHeight -> -fullHeight }
                        )
            ) {
                // Gets the flag so the content can tell when it is animating out.
                PassStartTripContent(
                    visible = showPassStartTripScreen,
                    activity
                )
            }

            // invited 行程页面
            val showInvitedTripScreen = activity.mainViewModel.showInvitedTripScreen
            // Declared last among the overlays, so the invited-trip page covers the other overlay
            // pages.
            AnimatedVisibility(
                visible = showInvitedTripScreen,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn() +
                        slideInVertically(
                            initialOffsetY = { fullHeight -> -fullHeight }
                        ),
                exit = fadeOut() +
                        slideOutVertically(
                            targetOffsetY = { fullHeight -> -fullHeight }
                        )
            ) {
                // Like the other overlays, it reads the activity's view models itself and gets
                // only the flag from here.
                InvitedTripContent(
                    visible = showInvitedTripScreen,
                    activity
                )
            }

            // 显示位置权限申请说明对话框
            val showRequestLocExplainDialog =
                activity.mainViewModel.showRequestLocExplainDialog
            // Created outside the dialog's if-block so the same remembered state and its request
            // launcher persist while the dialog is hidden; it tracks fine and coarse location
            // together.
            val locPermissionsState = rememberMultiplePermissionsState(
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            )
            // Counts permission requests launched from this dialog, starting at 1. Android reports
            // no rationale both before the first request and after a permanent denial, so while
            // requestCount is still 1 the normal dialog is shown even though shouldShowRationale is false.
            // The value is kept only while this composition lives; plain remember does not survive
            // activity recreation.
            var requestCount by remember { mutableIntStateOf(1) }
            // With the flag set, the first showing always gets NORMAL because requestCount is 1.
            // After one request (count 2), if the user denied and the system still offers a
            // rationale, NORMAL is shown again; if no rationale is offered, REFUSE_FOREVER is
            // shown.
            if (showRequestLocExplainDialog) {
                // 已申请过且系统不再显示说明时，视为永久拒绝
                if (requestCount != 1 && !locPermissionsState.shouldShowRationale) {
                    // Both callbacks only hide the dialog; this variant never launches a request,
                    // because the system would not show its prompt again.
                    RequestLocationExplainDialog(
                        RequestLocationPermissionDialogType.REFUSE_FOREVER,
                        { activity.mainViewModel.showRequestLocExplainDialog = false },
                        { activity.mainViewModel.showRequestLocExplainDialog = false }
                    )
                } else {
                    // The first callback is the confirm action, the second is cancel, which hides
                    // the dialog without requesting anything.
                    RequestLocationExplainDialog(
                        RequestLocationPermissionDialogType.NORMAL,
                        {
                            // 确定申请位置权限
                            activity.mainViewModel.showRequestLocExplainDialog = false
                            // Shows the system prompt; the user's answer arrives asynchronously
                            // and updates locPermissionsState, which drives the next rationale
                            // check.
                            locPermissionsState.launchMultiplePermissionRequest()
                            // Incremented straight after launching, so from the next showing the
                            // shouldShowRationale test decides the variant.
                            requestCount++
                        },
                        { activity.mainViewModel.showRequestLocExplainDialog = false }
                    )
                }
            }
        }
    }
}

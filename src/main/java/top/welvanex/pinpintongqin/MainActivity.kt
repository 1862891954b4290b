/*
 * Hosts the app's Compose UI and owns every screen's view model, all scoped to this activity
 * through viewModels(). onCreate runs in a fixed order: it gives each view model the one
 * SharedViewModel (and some a parent route or trip view model), then turns on edge-to-edge
 * drawing, calls super.onCreate, reads the "openFromMsg" extra and composes MainContent.
 * NotificationPermissionHandler tracks the POST_NOTIFICATIONS permission, hands the decision to
 * handleNotificationPermission whenever userType changes, and shows a dialog that asks for the
 * permission again. checkNotificationEnabled and openNotificationSettings deal with notifications
 * switched off at system level.
 */
package top.welvanex.pinpintongqin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel
import top.welvanex.pinpintongqin._div._myCommute.DivMyCommuteViewModel
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComNoViewModel
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComViewModel
import top.welvanex.pinpintongqin._div._passRoute.DivPassNeedStationViewModel
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteByTripViewModel
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteViewModel
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel
import top.welvanex.pinpintongqin._login.LoginViewModel
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByMapViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByRouteViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripViewModel
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel
import top.welvanex.pinpintongqin._profile.ProfileViewModel
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

class MainActivity : ComponentActivity() {
    /**
     * Scoped to the activity, so every access returns the same instance across configuration
     * changes; onCreate hands this one object to the other view models, which lets them share
     * state through it.
     */
    internal val sharedViewModel: SharedViewModel by viewModels()
    internal val mainViewModel: MainViewModel by viewModels()

    internal val divMyTripComNoViewModel: DivMyTripComNoViewModel by viewModels()
    internal val divMyTripComViewModel: DivMyTripComViewModel by viewModels()
    /**
     * Gets no injected references in onCreate; it is given to the two passenger-route view models
     * below as their parent.
     */
    internal val divPassRouteViewModel: DivPassRouteViewModel by viewModels()
    internal val divPassRouteByTripViewModel: DivPassRouteByTripViewModel by viewModels()
    internal val divPassNeedStationViewModel: DivPassNeedStationViewModel by viewModels()
    internal val divMyCommuteViewModel: DivMyCommuteViewModel by viewModels()
    internal val divStartTripViewModel: DivStartTripViewModel by viewModels()

    internal val passMyTripComNoViewModel: PassMyTripComNoViewModel by viewModels()
    internal val passMyTripComViewModel: PassMyTripComViewModel by viewModels()
    /**
     * Like divPassRouteViewModel, it is only injected as the parent of the by-route and by-map
     * view models and receives no references itself.
     */
    internal val passDivTripViewModel: PassDivTripViewModel by viewModels()
    internal val passDivTripByRouteViewModel: PassDivTripByRouteViewModel by viewModels()
    internal val passDivTripByMapViewModel: PassDivTripByMapViewModel by viewModels()
    internal val myCommuteViewModel: MyCommuteViewModel by viewModels()
    internal val passStartTripViewModel: PassStartTripViewModel by viewModels()
    internal val invitedTripViewModel: InvitedTripViewModel by viewModels()

    internal val notificationAllViewModel: NotificationAllViewModel by viewModels()
    internal val profileViewModel: ProfileViewModel by viewModels()
    internal val loginViewModel: LoginViewModel by viewModels()
    internal val divCreateTripOrCommuteViewModel: DivCreateTripOrCommuteViewModel by viewModels()
    internal val passCreateCommuteViewModel: PassCreateCommuteViewModel by viewModels()

    /**
     * The permission result, the dialog's cancel button and a disabled app-level switch all end in
     * onPermissionDenied.
     */
    @Composable
    fun NotificationPermissionHandler(
        userType: UserType,
        onPermissionDenied: () -> Unit
    ) {
        val context = LocalContext.current
        // Computed once when this composable enters composition. From Android 13 (TIRAMISU) the
        // runtime permission is checked; below that, posting notifications needs no runtime
        // permission, so the state starts as true.
        val hasNotificationPermission = remember {
            mutableStateOf(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    }

                    else -> true
                }
            )
        }

        // The result updates the state first. A grant is still checked against the app-level
        // switch, because notifications can be turned off in system settings even when the
        // permission is granted.
        val notificationPermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            hasNotificationPermission.value = isGranted
            if (isGranted) {
                checkNotificationEnabled(context, onPermissionDenied)
            } else {
                onPermissionDenied()
            }
        }

        // Only set to false in this function; the state is handed to handleNotificationPermission
        // below, and the dialog is shown while it is true.
        val showNotificationDialog = remember { mutableStateOf(false) }

        // Keyed on userType, so the check runs again, and any run still in progress is cancelled,
        // whenever the user type changes, not on every recomposition.
        LaunchedEffect(userType) {
            handleNotificationPermission(
                userType = userType,
                context = context,
                permissionLauncher = notificationPermissionLauncher,
                activity = this@MainActivity,
                onPermissionDenied = onPermissionDenied,
                hasNotificationPermission = hasNotificationPermission,
                showNotificationDialog = showNotificationDialog
            )
        }

        // Dismissing only hides the dialog and reports nothing, while cancel also reports a
        // denial. Confirm starts a new permission request, whose result returns through the
        // launcher callback above.
        if (showNotificationDialog.value) {
            CustomDialog(
                title = "需要通知权限",
                content = {
                    Text(
                        "开启消息通知允许应用在行程变化、邀请提醒等重要事项发生时及时通知您，请在系统设置中开启消息通知。",
                        textAlign = TextAlign.Left
                    )
                },
                onDismiss = { showNotificationDialog.value = false },
                cancelText = "取消",
                onCancel = {
                    showNotificationDialog.value = false
                    onPermissionDenied()
                },
                confirmText = "去打开",
                onConfirm = {
                    showNotificationDialog.value = false
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            )
        }
    }

    /**
     * Only reports the disabled case; when notifications are enabled nothing is called, so callers
     * get no success callback.
     */
    internal fun checkNotificationEnabled(context: Context, onDisabled: () -> Unit) {
        val notificationManager = NotificationManagerCompat.from(context)
        val isEnabled = notificationManager.areNotificationsEnabled()
        if (!isEnabled) {
            onDisabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 创建流程中，切记先把viewModel初始化
        mainViewModel.sharedViewModel = sharedViewModel

        divMyTripComNoViewModel.sharedViewModel = sharedViewModel
        divMyTripComViewModel.sharedViewModel = sharedViewModel
        // Inside apply the receiver has properties with the same names, so this@MainActivity is
        // needed to read the activity's fields; without it each property would be assigned to
        // itself.
        divPassRouteByTripViewModel.apply {
            this.sharedViewModel = this@MainActivity.sharedViewModel
            this.divPassRouteViewModel = this@MainActivity.divPassRouteViewModel
        }
        divPassNeedStationViewModel.apply {
            this.sharedViewModel = this@MainActivity.sharedViewModel
            this.divPassRouteViewModel = this@MainActivity.divPassRouteViewModel
        }
        divMyCommuteViewModel.sharedViewModel = sharedViewModel
        divStartTripViewModel.sharedViewModel = sharedViewModel
        divCreateTripOrCommuteViewModel.sharedViewModel = sharedViewModel

        passMyTripComNoViewModel.sharedViewModel = sharedViewModel
        passMyTripComViewModel.sharedViewModel = sharedViewModel

        // Same pattern as the route view models above: both children of passDivTripViewModel get
        // the same shared and parent instances.
        passDivTripByRouteViewModel.apply {
            this.sharedViewModel = this@MainActivity.sharedViewModel
            this.passDivTripViewModel = this@MainActivity.passDivTripViewModel
        }

        passDivTripByMapViewModel.apply {
            this.sharedViewModel = this@MainActivity.sharedViewModel
            this.passDivTripViewModel = this@MainActivity.passDivTripViewModel
        }

        myCommuteViewModel.sharedViewModel = sharedViewModel
        passStartTripViewModel.sharedViewModel = sharedViewModel
        passCreateCommuteViewModel.sharedViewModel = sharedViewModel
        invitedTripViewModel.sharedViewModel = sharedViewModel

        notificationAllViewModel.sharedViewModel = sharedViewModel
        profileViewModel.sharedViewModel = sharedViewModel
        loginViewModel.sharedViewModel = sharedViewModel

        // Lets content draw behind the system bars, so the composables have to handle the window
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        // 在setContent之前获取Intent参数
        val openFromMsg = intent.getStringExtra("openFromMsg")

        // Runs after all injection above, so any view model that MainContent reaches already holds
        // its references.
        setContent {
            // The theme follows the system dark-mode setting, which is read again on
            // recomposition.
            PinPinTongQinTheme(isSystemInDarkTheme()) {
                // openFromMsg is null when the launching intent has no such extra.
                MainContent(activity = this@MainActivity, openFromMsg = openFromMsg)
            }
        }
    }
    
    /**
     * Declared inside the activity, so it can only be called where MainActivity is the dispatch
     * receiver. packageName and startActivity resolve to the Context receiver, and
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the screen. It tries three targets
     * in order: this app's notification page, its app details page, then the general settings
     * screen.
     */
    fun Context.openNotificationSettings() {
        try {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            // 备用方案
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Builds a "package:" URI with this app's package name, which is the form the
                    // app details screen reads.
                    data = Uri.fromParts("package", packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } catch (e: Exception) {
                // 最终备用方案
                val intent = Intent(Settings.ACTION_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }
    }
}

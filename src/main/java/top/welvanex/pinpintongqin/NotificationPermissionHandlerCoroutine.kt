/*
 * Decides, for drivers and passengers only, whether to ask for the notification permission, show
 * an explanation dialog, or go on to check that notifications are enabled. A handler is built and
 * run at once by the top-level function, so each call uses a new instance and keeps no state
 * between calls. Results come back only through the shared MutableState flags and the launcher's
 * own callback.
 */
package top.welvanex.pinpintongqin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import top.welvanex.pinpintongqin._comm.model.UserType

/**
 * 通知权限检查：未授权时请求权限或显示说明对话框，否则检查通知是否开启
 */
internal class NotificationPermissionHandlerCoroutine(
    private val userType: UserType,
    private val context: Context,
    private val launcher: ActivityResultLauncher<String>,
    private val activity: MainActivity,
    private val onPermissionDenied: () -> Unit,
    private val hasNotificationPermission: MutableState<Boolean>,
    private val showRationaleDialog: MutableState<Boolean>
) {
    fun handle() {
        // Any other user type returns without doing anything.
        if (userType != UserType.DRIVER && userType != UserType.PASSENGER) return

        // The runtime request only applies from API 33 upward. Below that, or once the permission
        // is held, control goes straight to the enabled check.
        if (!hasNotificationPermission.value
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            when {
                // context must be an Activity here, or the cast throws a ClassCastException.
                ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    // Only sets the flag; the dialog itself is drawn by whoever observes this
                    // state.
                    showRationaleDialog.value = true
                }
                else -> {
                    // The result arrives in the launcher's registered callback, not here.
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            activity.checkNotificationEnabled(context, onPermissionDenied)
        }
    }
}

/**
 * Passes showNotificationDialog as the handler's showRationaleDialog.
 */
internal fun handleNotificationPermission(
    userType: UserType,
    context: Context,
    permissionLauncher: ActivityResultLauncher<String>,
    activity: MainActivity,
    onPermissionDenied: () -> Unit,
    hasNotificationPermission: MutableState<Boolean>,
    showNotificationDialog: MutableState<Boolean>
) = NotificationPermissionHandlerCoroutine(
    userType, context, permissionLauncher, activity, onPermissionDenied,
    hasNotificationPermission, showNotificationDialog
).handle()

/*
 * Builds the app's root UI from MainActivity's view models. Drawing happens in three steps: the
 * content lambda for the current user type, then the alert, web-view and re-login layer, then a
 * dialog that appears when notifications are off. userType is collected once here. The content
 * lambda receives it as a State object, while NotificationPermissionHandler receives its current
 * value. The notification dialog's body is kept in local remembered state: the handler's denial
 * callback fills it, and any dialog button clears it.
 */
package top.welvanex.pinpintongqin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import top.welvanex.pinpintongqin._comm.ui.components.Alert_Exception_WebViewScreen
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog

/**
 * 应用根内容：按用户类型显示首页及覆盖页面，其上是提示、加载、重新登录与网页层，并处理通知权限
 */
@Composable
fun MainContent(activity: MainActivity, openFromMsg: String?) {
    val userType = activity.profileViewModel.userType.collectAsState()
    // Keyed only on activity and openFromMsg, so the lambda is rebuilt when those change and not
    // when userType changes; it is handed the State object itself, not a snapshot of its value.
    val content = remember(activity, openFromMsg) { MainActivityContentLambda(activity, openFromMsg, userType) }
    content()

    // The re-login action hides the login dialog first and then logs the profile out.
    Alert_Exception_WebViewScreen(
        sharedViewModel = activity.sharedViewModel,
        onReLoginClick = {
            activity.sharedViewModel.showLoginDialog = false
            activity.profileViewModel.logOut()
        }
    )

    // 通知未开启时的提示：已有权限（或 Android 13 以下）是通知开关关了，否则是权限被拒绝
    var deniedNotice by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // Example on Android 13 or later: POST_NOTIFICATIONS granted but the handler still reports
    // denial, so notificationsOffNotice is chosen; if the permission is not granted,
    // notificationPermissionDeniedNotice is chosen instead.
    activity.NotificationPermissionHandler(userType = userType.value, onPermissionDenied = {
        deniedNotice = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) ComposableSingletons.notificationsOffNotice else ComposableSingletons.notificationPermissionDeniedNotice
    })
    // A null value means no dialog. Dismiss, cancel and confirm all reset it to null, and confirm
    // also opens the notification settings.
    deniedNotice?.let { notice ->
        CustomDialog(
            title = "需要通知权限",
            content = notice,
            onDismiss = { deniedNotice = null },
            onCancel = { deniedNotice = null },
            confirmText = "去打开",
            onConfirm = {
                deniedNotice = null
                activity.run { openNotificationSettings() }
            }
        )
    }
}

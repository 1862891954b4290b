package top.welvanex.pinpintongqin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import top.welvanex.pinpintongqin._comm.ui.components.Alert_Exception_WebViewScreen

/**
 * 应用根内容：按用户类型显示首页及覆盖页面，其上是提示、加载、重新登录与网页层，并处理通知权限
 */
@Composable
fun MainContent(activity: MainActivity, openFromMsg: String?) {
    val userType = activity.profileViewModel.userType.collectAsState()
    val content = remember(activity, openFromMsg) { MainActivityContentLambda(activity, openFromMsg, userType) }
    content()

    Alert_Exception_WebViewScreen(
        sharedViewModel = activity.sharedViewModel,
        onReLoginClick = {
            activity.sharedViewModel.showLoginDialog = false
            activity.profileViewModel.logOut()
        }
    )

    activity.NotificationPermissionHandler(userType = userType.value, onPermissionDenied = {})
}

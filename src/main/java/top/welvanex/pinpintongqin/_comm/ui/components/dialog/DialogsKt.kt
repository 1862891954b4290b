/*
 * Builds the app's Compose prompt dialogs: confirmations for cancelling a trip and deleting a
 * commute route, a re-login prompt, and an explanation of why location permission is needed. Most
 * delegate to CustomDialog, passing the callers' callbacks through. The re-login prompt uses a
 * Material3 AlertDialog directly with a single button. The permission dialog picks its variant
 * from RequestLocationPermissionDialogType, and in the permanently-refused case it also sends the
 * user to system settings.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import top.welvanex.pinpintongqin._comm.model.RequestLocationPermissionDialogType

/**
 * 取消行程提示弹窗
 * @param onCancel 关闭时回调
 * @param onConfirm 点击确定时回调
 */
@Composable
fun CancelTripDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Passing onCancel as onDismiss means a back press or an outside tap, both enabled below, runs
    // the same callback as the cancel button.
    CustomDialog(
        title = "取消提示",
        content = { Text(text = "确定要取消行程吗?") },
        onCancel = onCancel,
        onDismiss = onCancel,
        onConfirm = onConfirm,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    )
}

/**
 * 删除通勤路线弹窗
 * @param onCancel 关闭时回调
 * @param onConfirm 点击确定时回调
 */
@Composable
fun DeleteCommuteRouteDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Wired the same way as the trip prompt, so any dismissal counts as declining the deletion.
    CustomDialog(
        title = "删除提示",
        content = { Text(text = "确定要删除选中通勤路线吗?") },
        onCancel = onCancel,
        onDismiss = onCancel,
        onConfirm = onConfirm,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    )
}

/**
 * 再次登录弹窗
 * @param properties 弹框对话框行为（返回键、点击外部是否消失、是否使用平台默认宽度）
 * @param onConfirm 点击确定时的回调
 */
@Composable
fun ReLoginDialog(
    onDismiss: (() -> Unit)? = null,
    properties: DialogProperties? = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    ),
    onConfirm: () -> Unit,
) {
    // With only a confirm button, a null onDismiss turning into a no-op, and back press and
    // outside taps off by default, onConfirm is the only way out. A null properties value falls
    // back to DialogProperties() defaults, which allow dismissal.
    AlertDialog(
        onDismissRequest = onDismiss ?: {},
        properties = properties ?: DialogProperties(),
        confirmButton = {
            Button(
                onClick = {
                    onConfirm()
                },
                content = {
                    Text("重新登录")
                }
            )
        },
        title = { Text("提示") },
        text = {
            Column {
                Text("当前账号不存在或者登录信息已过期，请重新登录")
            }
        }
    )
}

@Composable
fun RequestLocationExplainDialog(
    requestLocationPermissionDialogType: RequestLocationPermissionDialogType,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Read during composition because the click lambda below cannot read LocalContext itself; it
    // supplies packageName and startActivity.
    val context = LocalContext.current

    when (requestLocationPermissionDialogType) {
        // 第一次申请所需权限，弹出弹框告诉用户为什么需要此权限
        RequestLocationPermissionDialogType.NORMAL -> {
            // The empty onDismiss ignores dismiss requests, so only the cancel and confirm
            // callbacks can end this dialog.
            CustomDialog(
                title = "需要位置权限",
                content = {
                    Column {
                        Text("拼拼通勤需要位置权限用于查询和获取定位信息，所有位置信息仅用于您本次的使用和服务，不会用于其他任何目的。")
                    }
                },
                onCancel = onCancel,
                onDismiss = { /* 点击外面不能关闭弹框 */ },
                onConfirm = onConfirm
            )
        }

        // 拒绝所需权限（永久拒绝，如果用户选择了不再询问，则点击询问按钮用户就看不到系统申请权限的弹框了），引导用户去开启权限
        RequestLocationPermissionDialogType.REFUSE_FOREVER -> {
            // onConfirm runs before the intent starts. The "package" URI built from this app's
            // package name opens its own details page, where a permission that can no longer be
            // requested in the app can be granted.
            CustomDialog(
                title = "需要位置权限",
                content = {
                    Column {
                        Text("拼拼通勤需要位置权限用于查询和获取定位信息，所有位置信息仅用于您本次的使用和服务，不会用于其他任何目的。")
                    }
                },
                onCancel = onCancel,
                onDismiss = { /* 点击外面不能关闭弹框 */ },
                onConfirm = {
                    onConfirm()
                    // 跳转到应用详情页
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }
            )
        }
    }
}

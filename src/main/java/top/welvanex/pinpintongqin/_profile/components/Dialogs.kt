/*
 * Three confirmation dialogs wrap CustomDialog, each with a fixed title and a bold bodySmall
 * message, and pass the caller's onConfirm and onCancel straight through. Each passes a no-op
 * onDismiss, so any dismiss request reaches no callback here, and the caller must hide the dialog
 * from onConfirm or onCancel. The delete and logout messages use an annotated string so that only
 * the action word takes the theme's error colour.
 */
package top.welvanex.pinpintongqin._profile.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog

/**
 * 切换身份确认对话框
 */
@Composable
fun ChangeUserTypeConfirmDialog(
    label: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // label is inserted into the message exactly as given, so the caller supplies the display name
    // of the target identity.
    CustomDialog(
        title = "切换身份",
        content = {
            Text(
                text = "确认切换成 $label",
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        },
        onDismiss = {},
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}

/**
 * 删除确认对话框
 */
@Composable
fun DeleteConfirmDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    CustomDialog(
        title = "注销用户提示",
        content = {
            Text(
                text = buildAnnotatedString {
                    append("是否")
                    // withStyle colours only the text appended inside its block, so 是否 and 用户？
                    // keep the default text colour.
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)) {
                        append("注销")
                    }
                    append("用户？")
                },
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        },
        onDismiss = {},
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}

/**
 * 退出登录确认对话框
 */
@Composable
fun LogoutConfirmDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    CustomDialog(
        title = "退出用户提示",
        content = {
            Text(
                text = buildAnnotatedString {
                    append("是否")
                    // Same pattern as the delete dialog, colouring only 退出 with the error colour.
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)) {
                        append("退出")
                    }
                    append("用户？")
                },
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        },
        onDismiss = {},
        onConfirm = onConfirm,
        onCancel = onCancel,
    )
}

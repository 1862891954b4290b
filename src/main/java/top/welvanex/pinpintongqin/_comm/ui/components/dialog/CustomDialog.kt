package top.welvanex.pinpintongqin._comm.ui.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The app's dialog: a [Dialog] window holding [CustomDialogContent] (title band, content, divider,
 * cancel/confirm row). Without [onCancel] only the confirm button is shown; a date-picker dialog
 * draws its content without padding.
 */
@Composable
fun CustomDialog(
    title: String,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onConfirm: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    isDatePickerDialog: Boolean = false,
    cancelText: String = "取消",
    confirmText: String = "确定",
) {
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        CustomDialogContent(
            title = title,
            isDatePickerDialog = isDatePickerDialog,
            content = content,
            onCancel = onCancel,
            onConfirm = onConfirm,
            cancelTitle = cancelText,
            confirmTitle = confirmText
        )()
    }
}

/*
 * Shows a dialog that collects a license plate and hands the typed text to the caller on confirm.
 * The text lives in local remembered state that is passed down to LicensePlateInputScreen.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import top.welvanex.pinpintongqin._comm.ui.components.dialog.CustomDialog

@Composable
fun InputLicensePlateDialog(onConfirm: (String) -> Unit, onCancel: () -> Unit) {
    // Starts empty. The confirm lambda reads licensePlate.value when clicked, so it sends the
    // latest text even though the lambda is remembered.
    val licensePlate = remember { mutableStateOf("") }
    CustomDialog(
        title = "请输入车牌",
        content = {
            LicensePlateInputScreen(
                licensePlate = licensePlate.value,
                onValueChange = remember { { newValue -> licensePlate.value = newValue } },
            )
        },
        onDismiss = remember { { } },
        onCancel = onCancel,
        onConfirm = remember(onConfirm) { { onConfirm(licensePlate.value) } }
    )
}

/*
 * Builds the pop-up dialogs for a trip screen with Jetpack Compose. Three of the functions hand a
 * title, a content lambda and the caller's dismiss, cancel and confirm callbacks to CustomDialog,
 * with the same DialogProperties: dismiss on back press or an outside tap, at the platform default
 * width. ContactUser instead draws its own Dialog holding one tappable row. None of the functions
 * keeps state: the caller decides when each dialog is composed and reacts through the callbacks.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The title and content lambda go to CustomDialog by position and the other arguments by name.
 * warnMsg is shown as one semibold bodySmall Text in a top-start Column.
 */
@Composable
fun ShareLocationDialog(
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    warnMsg: String,
) {
    CustomDialog(
        "共享位置提醒",
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    warnMsg,
                    modifier = Modifier.padding(bottom = 0.dp),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        },
        onDismissRequest,
        onCancel = onCancel,
        onConfirm = onConfirm,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    )

}

/**
 * The message text is fixed, so this dialog takes only the three callbacks.
 */
@Composable
fun NoticePassenger(
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    CustomDialog(
        "提醒乘客您已出发",
        @Composable {
            Text(
                "您的乘客被你当成空気,气的车外面乘客开始用力拍你的车"
            )
        },
        onDismissRequest,
        onCancel = onCancel,
        onConfirm = onConfirm,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    )
}

/**
 * The content lambda is empty, so only the title and callbacks reach CustomDialog.
 */
@Composable
fun LocationTracking(
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    CustomDialog(
        "获取位置提醒",
        { },
        onDismissRequest,
        onCancel = onCancel,
        onConfirm = onConfirm,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    )
}

/**
 * A tap on the row calls only onConfirm. The dialog stays on screen until the caller stops
 * composing it, unless onDismissRequest fires from a back press or an outside tap.
 */
@Composable
fun ContactUser(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    userName: String,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnClickOutside = true)
    ) {
        val customDialogShape = RoundedCornerShape(12.dp)
        Surface(
            modifier = Modifier
                .wrapContentSize(),
            shape = customDialogShape
        ) {
            // clickable comes before padding in the chain, so the whole padded area responds to
            // taps, not just the icon and text.
            Row(
                modifier = Modifier
                    .clickable { onConfirm() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Phone,
                    contentDescription = "联系用户",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.error
                )
                Spacer(modifier = Modifier.width(8.dp))
                // userName is appended right after the fixed prefix with no separator.
                Text(
                    "联系$userName",
                    modifier = Modifier,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

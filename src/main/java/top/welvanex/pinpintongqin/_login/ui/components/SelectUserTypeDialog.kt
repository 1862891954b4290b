/*
 * Shows a modal dialog where the user picks one of two user types and confirms it.
 * SelectUserTypeDialog keeps the current choice as an Int, 0 for 乘客 and 1 for 车主. Each of the two
 * OptionButton calls gets a selected flag computed from that Int and a click handler that
 * overwrites it. The confirm button passes the Int to onConfirm. Back press and outside taps do
 * not close the dialog, and confirming does not close it either, so the caller must stop showing
 * it after onConfirm.
 */
package top.welvanex.pinpintongqin._login.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 选择用户类型的对话框，选择车主或乘客
 */
@Composable
fun SelectUserTypeDialog(onDismiss: () -> Unit, onConfirm: (Int) -> Unit) {
    // Starts at 0, so 乘客 is preselected and onConfirm gets 0 if the user taps confirm without
    // choosing. remember keeps the value across recompositions but resets it whenever the dialog
    // leaves and re-enters composition.
    var selectedOption by remember { mutableIntStateOf(0) }
    // With both dismiss flags false, neither the back key nor an outside tap closes the dialog, so
    // the only way out offered here is the confirm button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        // The Surface gives the dialog content its own background and large rounded shape, since
        // Dialog does not draw a container.
        Surface(shape = MaterialTheme.shapes.large) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "请选择用户类型",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(bottom = 24.dp),
                )
                // 乘客按钮
                OptionButton(
                    text = "乘客",
                    selected = selectedOption == 0,
                    onClick = { selectedOption = 0 }
                )
                // The gap is kept small so the two options read as one group, while the confirm
                // button below gets a larger 24dp top padding.
                Spacer(modifier = Modifier.height(6.dp))
                // 车主按钮
                OptionButton(
                    text = "车主",
                    selected = selectedOption == 1,
                    onClick = { selectedOption = 1 }
                )
                // 确认按钮
                Button(
                    onClick = {
                        onConfirm(selectedOption)
                    },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("确定")
                }
                // The hint is drawn in the theme's error color so it stands out. It tells the user
                // the choice can be changed later on the 我的 page.
                Text(
                    "选择后可在《我的》页面更改",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                )
            }
        }
    }
}

@Composable
private fun OptionButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The branch picks a different button composable rather than restyling one. The selected
    // option is filled tonal and the other outlined. Both branches use the same width, shape and
    // text style, so switching the selection does not move the layout.
    if (selected) {
        FilledTonalButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
        ) {
            Text(
                text,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    } else {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium
        ) {
            Text(
                text,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

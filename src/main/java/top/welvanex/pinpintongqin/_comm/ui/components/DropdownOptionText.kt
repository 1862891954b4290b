package top.welvanex.pinpintongqin._comm.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * One option of CustomDropdownMenu, shown by its toString().
 */
@Composable
fun <T> DropdownOptionText(option: T) {
    Text(
        text = option.toString(),
        style = MaterialTheme.typography.bodySmall,
    )
}

/*
 * Renders one profile row for a license plate, switching between a read-only view and an inline
 * editor based on isEditing. The plate text, the edit buffer and the refreshing flag all belong to
 * the caller. This composable only reads them and writes back through licensePlateEdit,
 * isPlateRefreshing and the callbacks. In edit mode, typing updates the buffer, and the check
 * button leaves edit mode and passes the buffer to onConfirm. In view mode, the edit button asks
 * for edit mode, and the refresh button goes through getLicensePlate, which raises the refreshing
 * flag until the caller signals that it is done.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.DirectionsCar
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.ui.components.icon.RefreshIconButton

/**
 * isEditing and licensePlate are plain values, so a switch of mode or a new plate only appears
 * once the caller recomposes with new arguments; the only state written here is the two
 * MutableStates the caller owns.
 */
@Composable
internal fun ColumnScope.LicensePlateEditorContent(
    isEditing: Boolean,
    onEditToggle: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
    licensePlateEdit: MutableState<String>,
    licensePlate: String,
    onRefresh: ((() -> Unit) -> Unit),
    isPlateRefreshing: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically)
        {
            Icon(
                imageVector = Icons.Rounded.DirectionsCar,
                contentDescription = "车牌",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(16.dp))

            // Entering edit mode does not copy licensePlate into licensePlateEdit here, so the
            // field starts with whatever the buffer already holds.
            if (isEditing) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    // Typed text goes straight into the shared buffer with no trimming or case
                    // change; KeyboardCapitalization.Characters only asks the keyboard for
                    // capitals, so lowercase input can still reach onConfirm.
                    OutlinedTextField(
                        value = licensePlateEdit.value,
                        onValueChange = { licensePlateEdit.value = it },
                        modifier = Modifier.weight(1f),
                        textStyle = MaterialTheme.typography.bodyMedium.copy(
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.SemiBold
                        ),
                        placeholder = { Text("粤B12345") },
                        leadingIcon = { Icon(Icons.Rounded.DirectionsCar, null, Modifier.size(20.dp)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            keyboardType = KeyboardType.Text),
                        singleLine = true,
                        shape = MaterialTheme.shapes.medium
                    )
                    // Both calls run in the same click before any recomposition, so onConfirm
                    // still gets the buffer's current text even though closing edit mode was
                    // requested first.
                    IconButton(
                        onClick = {
                            onEditToggle(false)
                            onConfirm(licensePlateEdit.value) },
                        modifier = Modifier.padding(start = 8.dp).size(40.dp)
                    ) {
                        Icon(Icons.Rounded.Check, null)
                    }
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    // Uses the same monospace semibold style as the text field, so the plate looks
                    // the same in both modes; an empty licensePlate just leaves this space blank.
                    Text(
                        text = licensePlate,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    IconButton(
                        onClick = { onEditToggle(true) },
                        modifier = Modifier.size(40.dp)
                    ) {
                        Icon(
                            Icons.Rounded.Edit,
                            null,
                            Modifier.size(20.dp)
                        )
                    }

                    VerticalDivider(
                        modifier = Modifier
                            .height(20.dp)
                            .width(1.4.dp),
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                    )

                    // The icon keeps rotating while isPlateRefreshing is true, which lasts until
                    // the caller runs the completion callback handed on by getLicensePlate.
                    RefreshIconButton(
                        isRotating = isPlateRefreshing.value,
                        onRefresh = { getLicensePlate(onRefresh, isPlateRefreshing) },
                    )
                }
            }
        }
    }
}

/**
 * Marks the plate as refreshing and asks the caller to refresh it; the callback handed on clears
 * the mark when the refresh is done.
 */
internal fun getLicensePlate(onRefresh: (() -> Unit) -> Unit, isPlateRefreshing: MutableState<Boolean>) {
    isPlateRefreshing.value = true
    // If onRefresh never invokes this callback, the flag stays true and the refresh icon never
    // stops.
    onRefresh { isPlateRefreshing.value = false }
}

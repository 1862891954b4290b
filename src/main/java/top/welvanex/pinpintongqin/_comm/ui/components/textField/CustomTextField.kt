/*
 * Builds a themed single-line input on BasicTextField. The decoration box draws the rounded,
 * bordered container, and an outer Box overlays the label on the field's top-left corner. Focus is
 * observed through an interaction source owned by this composable, and it drives the border colour
 * and width. The text is not stored here: each edit goes to onValueChange, and the caller must
 * pass the new value back in, or the field stays unchanged.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.ui.theme.myDimens

/**
 * 自定义文本框
 *
 * Outlined single-line field of the theme's text-field height with [label] floating on its top
 * border, in the look of CustomDropdownMenu and CustomDateSelect.
 */
@Composable
fun CustomTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Remembered, so the same source survives recomposition. It is passed to BasicTextField, which
    // emits focus interactions into it for the line below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The same colour is passed to FloatTextLabel, so the label's backing patch matches the
    // field's fill.
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest
    // Example: focused gives a 2dp primary border, unfocused gives a 1dp outline border. A
    // disabled field is not styled separately here; only its text colour changes.
    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    val borderWidth = if (isFocused) 2.dp else 1.dp

    // In a Box, later children are drawn over earlier ones, so the label added after the field
    // sits on top of it, anchored at TopStart.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The field stays single-line whatever keyboardOptions are passed. The visual
        // transformation, for example a phone-number grouping, changes only what is shown, not the
        // value sent to onValueChange.
        BasicTextField(
            value = value,
            onValueChange = { notifyValueChange(it, onValueChange) },
            enabled = enabled,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodySmall.copy(
                color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            ),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            modifier = Modifier.fillMaxWidth(),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.myDimens.customTextFieldHeight)
                        .background(color = backgroundColor, shape = MaterialTheme.shapes.medium)
                        .border(width = borderWidth, color = borderColor, shape = MaterialTheme.shapes.medium)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The border and fill come from the wrapping box, which has the theme's fixed
                    // height. The text is centred vertically inside it with 16dp side padding
                    // rather than setting the box's height.
                    innerTextField()
                }
            }
        )

        // An empty label draws nothing, leaving a plain bordered field.
        if (label.isNotEmpty()) {
            FloatTextLabel(label, backgroundColor)
        }
    }
}

/**
 * Each edit is forwarded unchanged, with no filtering or trimming, so any length or character
 * rules belong to the caller.
 */
private fun notifyValueChange(newValue: String, onValueChange: (String) -> Unit) {
    onValueChange(newValue)
}

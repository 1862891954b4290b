/*
 * Time entry field that accepts up to four digits and displays them with a colon through
 * TimeInputVisualTransformation. Each edit passes through onTimeInputChanged, which forwards only
 * the digit characters. An edit whose raw text is longer than four characters is dropped entirely,
 * so the previous value stays.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * 时间输入框
 */
@Composable
fun TimeInputField(
    ifShowKeyboard: Boolean = true,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    val onTextChanged: (String) -> Unit = { newValue ->
        onTimeInputChanged(newValue, onValueChange)
    }

    val options = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )
    val transformation = TimeInputVisualTransformation()

    return CustomTextField(
        value = value,
        onValueChange = onTextChanged,
        enabled = ifShowKeyboard,
        label = label,
        keyboardOptions = options,
        visualTransformation = transformation
    )
}

private fun onTimeInputChanged(newValue: String, onValueChange: (String) -> Unit) {
    // The length check runs on the unfiltered text, so "12:3" (four characters) forwards "123",
    // while "12345" is ignored.
    if (newValue.length <= 4) {
        val sb = StringBuilder()
        newValue.forEach { char ->
            if (char.isDigit()) {
                sb.append(char)
            }
        }
        val newText = sb.toString()
        onValueChange(newText)
    }
}

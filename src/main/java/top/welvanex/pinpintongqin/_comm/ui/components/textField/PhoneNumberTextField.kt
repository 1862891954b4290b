/*
 * Phone number input that keeps only the digits from each edit and cuts them to maxLength (11 by
 * default). The result goes up through onValueChange, and the field renders through
 * CustomTextField with a phone keyboard and PhoneNumberTransformation.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * 手机号码输入框
 */
@Composable
fun PhoneNumberTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 11
) {
    val label = "手机号"
    val transformation = PhoneNumberTransformation()

    val options = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
    )

    // The raw edit never reaches the caller directly, so value holds only digits as long as the
    // caller stores what it receives.
    val onTextChanged: (String) -> Unit = { newValue ->
        onPhoneNumberChanged(maxLength, newValue, onValueChange)
    }

    CustomTextField(
        value = value,
        label = label,
        onValueChange = onTextChanged,
        modifier = modifier,
        keyboardOptions = options,
        visualTransformation = transformation
    )
}

private fun onPhoneNumberChanged(
    maxLength: Int,
    newValue: String,
    onValueChange: (String) -> Unit
) {
    val builder = StringBuilder()
    newValue.forEach { char ->
        if (char.isDigit()) {
            builder.append(char)
        }
    }
    // Digits are filtered before truncation, so pasting "138-0013-8000-99" yields "13800138000"
    // with the default limit, and a maxLength of 0 yields an empty string.
    onValueChange(builder.toString().take(maxLength))
}

package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to 11 stored digits grouped 3-4-4, e.g. "13812345678" as "138 1234 5678"; the spaces
 * exist only on screen.
 */
class PhoneNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        val inputText = text.text

        for (i in inputText.indices) {
            out += inputText[i]
            if ((i == 2 || i == 6) && i < inputText.lastIndex) {
                out += " "
            }
        }

        return TransformedText(
            text = AnnotatedString(out),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // A space follows the 3rd and 7th digit only when more digits come after it.
                    if (offset <= 3) return offset
                    if (offset <= 7) return offset + 1
                    return offset + 2
                }

                override fun transformedToOriginal(offset: Int): Int {
                    if (offset <= 3) return offset
                    if (offset <= 8) return offset - 1
                    return offset - 2
                }
            },
        )
    }
}

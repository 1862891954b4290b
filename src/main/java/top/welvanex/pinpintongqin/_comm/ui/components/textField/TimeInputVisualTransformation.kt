/*
 * Displays a digit string as HH:MM by inserting a colon after its second character. It also maps
 * cursor offsets between the raw and displayed text.
 */
package top.welvanex.pinpintongqin._comm.ui.components.textField

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class TimeInputVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        val inputText = text.text

        for (i in inputText.indices) {
            out += inputText[i]
            // For example, "123" displays as "12:3", while single-character input gets no colon.
            if (i == 1) {
                out += ":"
            }
        }

        return TransformedText(
            text = AnnotatedString(out),
            offsetMapping = TimeOffsetTranslator,
        )
    }

    object TimeOffsetTranslator : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Raw offsets 0 to 1 are unchanged, and 2 to 3 shift one place past the colon, so raw
            // 3 maps to display 4. Anything beyond clamps to 5, the end of "12:34".
            if (offset <= 1) return offset
            if (offset <= 3) return offset + 1
            return 5
        }

        override fun transformedToOriginal(offset: Int): Int {
            // Display offsets 2 to 4 step back one, so the position right after the colon maps to
            // raw 1, and larger offsets clamp to raw 4.
            if (offset <= 1) return offset
            if (offset <= 4) return offset - 1
            return 4
        }
    }
}

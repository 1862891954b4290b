/*
 * Shows a consent dialog for the terms of service and privacy policy. Three bracketed titles in
 * the body text each carry a string annotation that holds a document URL. ClickableText draws that
 * text, keeps the latest text layout, turns a tap into a character offset and passes the
 * annotation's URL to onPrivacyTextClick. The two buttons forward to onAgree and onDisagree. The
 * dialog stays on screen while the caller keeps composing it, so closing it is up to those
 * callbacks.
 */
package top.welvanex.pinpintongqin._login.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

@Composable
fun PrivacyPolicyDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    onPrivacyTextClick: (String) -> Unit
) {

    // Back presses and taps outside are turned off, so they never call onDismissRequest; the user
    // has to choose one of the two buttons.
    Dialog(
        onDismissRequest = onDisagree,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {

        // Each link follows the same pattern: pushStringAnnotation, then a styled append, then
        // pop. The pop ends the annotation's range; without it, "和" and all later text would stay
        // inside the earlier annotation and also report its URL.
        val fullText = buildAnnotatedString {
            append("我们希望通过")
            pushStringAnnotation(
                tag = "terms-of-service",
                annotation = "https://docs.example/privacyHtml/terms-of-service.html"
            )
            // withStyle closes its own style span, so it does not close the annotation; the pop
            // call below is still needed.
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                // 设置超链接文本颜色
                append("《服务条款》")
            }
            pop()

            append("和")
            pushStringAnnotation(
                tag = "privacy-policy",
                annotation = "https://docs.example/privacyHtml/privacy-policy.html"
            )
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                // 设置超链接文本颜色
                append("《隐私政策》")
            }
            pop()

            append("以及")
            pushStringAnnotation(
                tag = "privacy-summary",
                annotation = "https://docs.example/privacyHtml/privacy-summary.html"
            )
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                // 设置超链接文本颜色
                append("《隐私政策摘要》")
            }
            pop()
            // This closing sentence is added after the last pop, so it carries no annotation and
            // taps on it are ignored.
            append("帮助您了解我们为您提供的服务，以及我们收集、处理您个人信息的相应规则。")
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
                Text("服务条款和隐私政策", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center), modifier = Modifier.fillMaxWidth())
                Text("尊敬的用户，您好。", style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold))

                // The callback gets the annotation's item, which is the URL string, not its tag.
                ClickableText(
                    annotatedText = fullText,
                    onLinkClick = onPrivacyTextClick
                )
                Text(
                    "我们在政策里详细向您说明，我们收集您的个人信息类型及其对应的场景。在您使用某些功能时，我们会获得您的同意后，再收集您的敏感信息。拒绝提供敏感信息仅会使得" +
                            "您无法使用其对应的特定功能，但不影响您使用我们的其他服务。为向您提供特定服务或功能，我们可能会向您申请相应的设备权限，其中敏感权限不会默认开启或强制开启。",
                    style = MaterialTheme.typography.bodySmall
                )
                Text("请您仔细阅读我们的服务条款和隐私政策后同意。", style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold))

                // Both buttons use weight(1f), so each one takes half the row width after the 16dp
                // gap.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 不同意按钮
                    OutlinedButton(
                        onClick = onDisagree,
                        modifier = Modifier.weight(1f),
                        shape = MaterialTheme.shapes.medium
                    ) { Text("不同意") }

                    // 同意按钮
                    Button(
                        onClick = { onAgree() },
                        modifier = Modifier.weight(1f),
                        shape = MaterialTheme.shapes.medium,
                    ) { Text("同意") }
                }
            }
        }
    }
}

/**
 * Draws annotated text and reports the string annotation under a tap, working from the most recent
 * text layout.
 */
@Composable
fun ClickableText(
    annotatedText: AnnotatedString,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Stays null until the first layout pass, and taps before then do nothing.
    val textLayoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }

    // Resolves a tap to the string annotation under it and reports its value
    val onTapModifier = modifier.pointerInput(Unit) {
        // getOffsetForPosition maps the tap to the nearest character index, and the collapsed
        // range returns the annotations that cover that index. For example, "我们希望通过" is 6
        // characters, so 《服务条款》 covers offsets 6 to 11. A tap that resolves to offset 8 returns
        // the terms-of-service URL. Only the first matching annotation is used.
        detectTapGestures(onTap = { offset ->
            textLayoutResult.value?.let { layoutResult ->
                val position = layoutResult.getOffsetForPosition(offset)
                annotatedText
                    .getStringAnnotations(start = position, end = position)
                    .firstOrNull()?.let { annotation ->
                    onLinkClick(annotation.item)
                }
            }
        })
    }

    // Remembered, so the same callback survives recomposition; it stores each new layout where the
    // tap handler reads it.
    val onTextLayout = remember {
        { layoutResult: TextLayoutResult ->
            textLayoutResult.value = layoutResult
            Unit
        }
    }

    Text(
        text = annotatedText,
        style = MaterialTheme.typography.bodySmall,
        modifier = onTapModifier,
        onTextLayout = onTextLayout
    )
}

/**
 * Preview wrapped in the app theme, so MaterialTheme values come from PinPinTongQinTheme.
 */
@Preview(showBackground = true)
@Composable
fun CustomDialogPreview() {
    PinPinTongQinTheme {
    }
}

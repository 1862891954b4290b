/*
 * Renders a collapsible feedback section inside a Compose column: a header row with an icon, a
 * title and a toggle button, and below it an animated panel holding a multi-line text field and a
 * submit button. The expanded flag and the feedback text are MutableState objects supplied by the
 * caller and are read and written only through the small top-level helpers at the end of the file,
 * so any write triggers recomposition here and in the caller. Submitting either sets a toast
 * message on the shared view model when the trimmed text is blank, or hands the untrimmed text to
 * the view model's insertSuggest.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own; all state lives in the passed MutableState objects, and maxLength
 * caps how many characters the text field accepts.
 */
internal class FeedbackSectionContent(
    private val expanded: MutableState<Boolean>,
    private val model: ProfileViewModel,
    private val feedbackText: MutableState<String>,
    private val maxLength: Int,
) {
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.layout.ColumnScope.Content() {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                androidx.compose.material3.Icon(
                    imageVector = androidx.compose.material.icons.Icons.Rounded.Feedback,
                    contentDescription = "反馈",
                    modifier = Modifier.size(20.dp),
                    tint = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                )
                androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(16.dp))
                androidx.compose.material3.Text(
                    text = "意见反馈",
                    modifier = Modifier.weight(1f),
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
                // Flips the expanded state; the icon below and the animated panel both read that
                // same state, so they switch together on the next recomposition.
                androidx.compose.material3.IconButton(
                    onClick = { toggleExpanded(expanded) },
                    modifier = Modifier
                        .padding(start = 0.dp)
                        .size(40.dp)
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = if (isFeedbackExpanded(expanded)) androidx.compose.material.icons.Icons.Rounded.ArrowDropUp else androidx.compose.material.icons.Icons.Rounded.ArrowDropDown,
                        contentDescription = if (isFeedbackExpanded(expanded)) "收起" else "展开",
                        modifier = Modifier.size(20.dp),
                        tint = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                    )
                }
            }
            // The panel fades and grows vertically when it appears, and fades and shrinks
            // vertically when it hides.
            androidx.compose.animation.AnimatedVisibility(
                visible = isFeedbackExpanded(expanded),
                enter = androidx.compose.animation.fadeIn() + androidx.compose.animation.expandVertically(),
                exit = androidx.compose.animation.fadeOut() + androidx.compose.animation.shrinkVertically(),
            ) {
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    androidx.compose.material3.OutlinedTextField(
                        value = readFeedbackText(feedbackText),
                        onValueChange = { newText ->
                            if (newText.length <= maxLength) {
                                writeFeedbackText(feedbackText, newText)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = androidx.compose.material3.MaterialTheme.typography.bodySmall.copy(
                            fontWeight = FontWeight.SemiBold
                        ),
                        placeholder = { androidx.compose.material3.Text("请输入您的反馈内容") },
                        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                            keyboardType = KeyboardType.Text
                        ),
                        minLines = 5,
                        shape = androidx.compose.material3.MaterialTheme.shapes.medium,
                    )
                    androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(12.dp))
                    // The lambda is rebuilt only when the model instance changes. It reads the
                    // text state at click time, not at creation, so it always submits what is
                    // currently typed.
                    val onSubmit = androidx.compose.runtime.remember(model) {
                        {
                            onSubmitFeedback(model, feedbackText)
                        }
                    }
                    androidx.compose.material3.Button(
                        onClick = onSubmit,
                        modifier = Modifier.align(Alignment.End),
                        shape = androidx.compose.material3.MaterialTheme.shapes.medium,
                        colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                            containerColor = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                            contentColor = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
                        ),
                        content = { androidx.compose.material3.Text("提交") },
                    )
                }
            }
        }
    }

    private companion object {
        private fun toggleExpanded(expanded: MutableState<Boolean>) {
            // Reads the current value and writes its negation, so each click alternates true and
            // false.
            setFeedbackExpanded(expanded, !isFeedbackExpanded(expanded))
        }

        private fun onSubmitFeedback(
            model: ProfileViewModel,
            feedbackText: MutableState<String>,
        ) {
            // Whitespace-only input counts as empty: "   " trims to "", so the toast message is
            // set and nothing is submitted.
            if (readFeedbackText(feedbackText).trim().isEmpty()) {
                model.sharedViewModel.topToastMsg = "建议不能为空"
            } else {
                // The text is read again and passed untrimmed, so leading and trailing spaces
                // reach insertSuggest.
                model.insertSuggest(readFeedbackText(feedbackText))
            }
        }
    }
}

/**
 * Returns the current value of the expanded state; reading it inside a composable subscribes that
 * composable to changes.
 */
private fun isFeedbackExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value

private fun setFeedbackExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

private fun readFeedbackText(feedbackText: MutableState<String>): String = feedbackText.value

/**
 * Replaces the whole stored string; the length check happens in the caller before this write.
 */
private fun writeFeedbackText(feedbackText: MutableState<String>, value: String) {
    feedbackText.value = value
}

/*
 * Compose building blocks for one notification entry. BaseNotification draws a clickable card with
 * a header (title, creation time, optional trailing slot) and a content slot that unfolds when
 * notification.isExpend is true. PassStatusLabel turns the numeric status into a coloured chip,
 * NotificationFeedBack shows the feedback text with its update time, and
 * BottomButtonGroupForNotice builds an action row from whichever callbacks are given.
 * RideDetailItemSpaceBetween lays out icon-and-title pairs. None of these keeps state of its own
 * apart from the ripple interaction source, so each one draws only what its arguments hold at that
 * composition.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import kotlin.Pair

import top.welvanex.pinpintongqin._comm.DateUtils
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * Shows the feedback text above its updateTime. The feedback is read with !!, so a notification
 * whose feedback is null throws while composing. Callers must only use this when feedback is
 * present.
 */
@Composable
fun NotificationFeedBack(
    notification: Notification,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = notification.feedback!!,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )

            // 内容时间
            Text(
                modifier = Modifier.padding(top = 3.dp),
                text = DateUtils.formatDateTimeYYYYMMDDHHMM(notification.updateTime),
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Normal),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Each block below is checked on its own, so several groups can show in one row. Which buttons
 * appear depends only on which callbacks are non-null.
 */
@Composable
fun BottomButtonGroupForNotice(
    onPrimaryClick: (() -> Unit)? = null,
    onOutlinedClick: (() -> Unit)? = null,
    onFilledClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onTertiaryClick: (() -> Unit)? = null,
    onTextEntered: ((String) -> Unit)? = null,
) {
    // The row is only shown when at least one action is given
    if (onPrimaryClick != null || onOutlinedClick != null || onFilledClick != null ||
        onSecondaryClick != null || onTertiaryClick != null || onTextEntered != null
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes the free width and pushes the button toward the end. When
            // both primary and secondary are given, their two spacers split that width equally.
            if (onPrimaryClick != null) {
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = { onPrimaryClick() },
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("取消申请")
                }
            }

            if (onSecondaryClick != null) {
                Spacer(modifier = Modifier.weight(1f))
                OutlinedButton(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = { onSecondaryClick() },
                    shape = MaterialTheme.shapes.medium,
                ) {
                    Text("重申")
                }
            }

            // This pair needs onFilledClick as well. Its !! is evaluated while composing, so
            // onOutlinedClick without onFilledClick throws before anything is tapped.
            if (onOutlinedClick != null) {
                OutlinedButton(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = { onOutlinedClick() },
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("放弃")
                }

                Button(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = onFilledClick!!,
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("重新申请")
                }
            }

            if (onTertiaryClick != null) {
                // The two refuse buttons show only when onTertiaryClick is given, but they report
                // the reason through onTextEntered; with that callback null they do nothing when
                // tapped.
                OutlinedButton(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = { onTextEntered?.invoke("") },
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("拒绝")
                }

                // Unlike the first refuse button, which passes an empty string, this one passes a
                // fixed non-empty reason. The receiver can tell the two apart by the text alone.
                FilledTonalButton(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = { onTextEntered?.invoke("得加钱") },
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("婉拒")
                }

                Button(
                    modifier = Modifier.fillMaxHeight(),
                    onClick = { onTertiaryClick.invoke() },
                    shape = MaterialTheme.shapes.medium
                ) {
                    Text("同意")
                }
            }
        }
    }
}

/**
 * Because pairs is a vararg placed first, modifier can only be passed by name. With no pairs the
 * result is an empty row that still has its top padding.
 */
@Composable
fun RideDetailItemSpaceBetween(
    vararg pairs: Pair<String, ImageVector>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each pair shows its icon followed by its title, and the pairs are spaced 20 dp apart.
        for (item in pairs) {
            val (title, icon) = item
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services announce only the title.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                )
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
fun PassStatusLabel(
    notification: Notification,
) {
    // Both colours start at the neutral surfaceVariant pair and are reassigned inside the when.
    // Only status 0 switches them to the error pair, which makes pending items stand out.
    var targetTextStatColor = MaterialTheme.colorScheme.surfaceVariant
    var targetOnTextStatColor = MaterialTheme.colorScheme.onSurfaceVariant

    // senderUserId equal to "0" picks the first wording for statuses 0, 20 and 21. For example,
    // status 21 with senderUserId "0" gives "被拒绝" on surfaceVariant, while another sender gives
    // "已拒绝". Any unlisted status yields an empty label, but the padded chip is still drawn.
    val statusLabel = when (notification.status) {
        0 -> {
            targetTextStatColor = MaterialTheme.colorScheme.error
            targetOnTextStatColor = MaterialTheme.colorScheme.onError
            if (notification.senderUserId == "0") "申请中" else "待同意"
        }

        1 -> "已同意"
        20 -> if (notification.senderUserId == "0") "被婉拒" else "已婉拒"
        21 -> if (notification.senderUserId == "0") "被拒绝" else "已拒绝"

        3 -> "已取消"
        4 -> "已放弃"
        5 -> "已重新申请"
        else -> ""
    }

    Box(
        modifier = Modifier
            .background(
                color = targetTextStatColor,
                shape = MaterialTheme.shapes.medium
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = statusLabel,
            style = MaterialTheme.typography.labelSmall,
            color = targetOnTextStatColor
        )
    }
}

/**
 * The header is always visible, while content sits inside AnimatedVisibility driven by
 * notification.isExpend. That flag is read at each composition, so the card only expands or
 * collapses when this composable recomposes with a changed value. onItemClick fires for a tap
 * anywhere on the card.
 */
@Composable
fun BaseNotification(
    modifier: Modifier = Modifier,
    notification: Notification,
    onItemClick: () -> Unit,
    trailing: @Composable (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // remember keeps one interaction source across recompositions, so an in-progress ripple is not
    // reset when the card redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding in the chain, so the ripple and the tap area cover the 16 dp
    // inner padding as well.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onItemClick
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NotificationHeader(notification, trailing)

        // Entering takes 200 ms and exiting 150 ms. Both are anchored at the top, so the content
        // unfolds downward from just under the header and folds back up into it.
        AnimatedVisibility(
            visible = notification.isExpend,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + expandVertically(
                animationSpec = tween(200),
                expandFrom = Alignment.Top
            ),
            exit = fadeOut() + shrinkVertically(
                animationSpec = tween(150),
                shrinkTowards = Alignment.Top
            )
        ) {
            content()
        }
    }
}

/**
 * Places the title and creation time on the left and the optional trailing slot on the right.
 * SpaceBetween pushes them to opposite edges.
 */
@Composable
private fun NotificationHeader(
    notification: Notification,
    trailing: @Composable (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题
                Text(
                    text = notification.notificationTitle,
                    style = if (notification.isRead == "0") {
                        // An isRead value of the string "0" counts as unread, and the title is
                        // then drawn in the error colour. Any other value, including an empty
                        // string, counts as read.
                        MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.error,
                            fontWeight = FontWeight.SemiBold
                        )
                    } else {
                        MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                    },
                )

                // 内容时间
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = DateUtils.formatDateTimeYYYYMMDDHHMM(notification.createTime),
                    style = if (notification.isRead == "0") {
                        // When unread, the time keeps labelSmall's theme weight. When read, it is
                        // forced to Normal, so the weight is the only styling difference here.
                        MaterialTheme.typography.labelSmall
                    } else {
                        MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Normal)
                    },
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
                )
            }

            // With trailing null the row holds only the text column, which stays at the start
            // edge.
            if (trailing != null) trailing()
        }
    }
}

/*
 * Formats a yyyy-MM-dd trip date through three DateUtils helpers: relative day, weekday and
 * month-day. The full form lays them out as three separately styled texts in a row. The notice
 * form joins them into one string. Both pass the date string unchanged to every helper, so how a
 * malformed date is handled depends entirely on DateUtils.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dateForView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.DateUtils

/**
 * A trip date (yyyy-MM-dd) in words: relative day (今天/明天/… or MM月dd), weekday and MM-dd,
 * e.g. "明天 周四 12-17".
 */
@Composable
fun ChineseDateWhole(dateArg: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The relative day is the emphasised part: primary colour, bold, and bodyMedium, one step
        // larger than the other two.
        Text(
            text = DateUtils.getRelativeDate(dateArg),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
        // The weekday is semibold at bodySmall, sitting between the bold relative day and the
        // muted month-day.
        Text(
            text = DateUtils.formatWeekDay(dateArg),
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        )
        // The month-day is muted with the outline colour.
        Text(
            text = DateUtils.formatDateMMDD(dateArg),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The compact form for notices: "明天 周四 12-17" as one small line.
 */
@Composable
fun ChineseDateWholeForNotice(date: String) {
    // This is a single Text, so the line wraps as one run. It uses the onSurface colour with no
    // primary emphasis on the relative day.
    Text(
        text = DateUtils.getRelativeDate(date) + " " + DateUtils.formatWeekDay(date) + " " + DateUtils.formatDateMMDD(date),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
    )
}

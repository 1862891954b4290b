/*
 * Shows a flat warning card telling the user what the route or trip on the current screen must
 * contain, chosen by the TripOrCommuteOperate value passed in. A first `when` picks one headline
 * line, then a second `when` over the same value adds tip lines beneath it. The two `when` blocks
 * have to stay in step, so each listed value gets tips that match its headline. Any value not
 * listed falls to `else` in both, giving an empty headline and no tips.
 */
package top.welvanex.pinpintongqin._createCommute.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate

/**
 * Stateless composable that reads only its argument and the theme, so it redraws whenever the
 * caller passes a different operation value; it remembers nothing and reports nothing back.
 */
@Composable
fun CreateTripRemind(tripOrCommuteOperate: TripOrCommuteOperate) {
    // The error-container colour with both elevations at zero makes a flat warning panel; the 28dp
    // vertical padding is applied outside the surface, spacing the card from its neighbours.
    Surface(
        modifier = Modifier
            .padding(
                horizontal = 12.dp,
                vertical = 28.dp
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.errorContainer,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // Icon and text column sit side by side and are centred vertically, so the icon stays in
        // the middle whether the column holds two lines or three.
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon uses the theme's error colour while the texts use onErrorContainer, so both
            // contrast with the errorContainer background.
            Icon(
                imageVector = Icons.Rounded.Info,
                contentDescription = "提示",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.error
            )
            // spacedBy(10dp) puts a 10dp gap between consecutive lines. The stop-based values show
            // three lines with two gaps, and the PASS_* values show two lines with one gap.
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The headline depends on the operation. The DIV_* commute values ask for 2 to 8
                // stops on the route, the two trip values ask for 2 to 8 stops on the trip, and
                // the PASS_* values ask for a start and an end point.
                val remindText =
                    when (tripOrCommuteOperate) {
                        TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK -> "您需要在路线上设置停靠站（2-8个）"
                        TripOrCommuteOperate.DIV_CREATE_COMMUTE_HOME -> "您需要在路线上设置停靠站（2-8个）"
                        // The trip values keep the same 2 to 8 stop rule as the DIV_* values; only
                        // the noun changes from route to trip.
                        TripOrCommuteOperate.IMPORT_CREATE_TRIP -> "您需要在行程上设置停靠站（2-8个）"
                        TripOrCommuteOperate.CREATE_TRIP -> "您需要在行程上设置停靠站（2-8个）"
                        TripOrCommuteOperate.DIV_MODIFY_COMMUTE -> "您需要在路线上设置停靠站（2-8个）"
                        // The PASS_* values state no stop count because their requirement is only
                        // a start and an end point, and their tips below follow that.
                        TripOrCommuteOperate.PASS_CREATE_COMMUTE_WORK -> "您需要设置路线的起点和终点"
                        TripOrCommuteOperate.PASS_CREATE_COMMUTE_HOME -> "您需要设置路线的起点和终点"
                        TripOrCommuteOperate.PASS_MODIFY_COMMUTE -> "您需要设置路线的起点和终点"
                        else -> ""
                    }
                // This line is composed for every value, including the empty string from the else
                // branch.
                Text(
                    text = remindText,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.SemiBold,
                    )
                )

                // This second pass adds tips and yields no value, since each branch only emits
                // Text. Keep its set of branches aligned with the headline `when` above.
                when (tripOrCommuteOperate) {
                    // DIV_CREATE_COMMUTE_WORK gets two tips: pick stops where many people get on
                    // and off, and drag the stop list to change its order.
                    TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK -> {
                        Text(
                            text = "停靠站尽量选择人员上下车密集区。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )

                        // The reorder tip is copied into each of the five stop-based branches, so
                        // changing its wording means editing every copy.
                        Text(
                            text = "拖动停靠站列表调整顺序。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // The home variant shows the same two tips as the work variant; only the enum
                    // value differs.
                    TripOrCommuteOperate.DIV_CREATE_COMMUTE_HOME -> {
                        Text(
                            text = "停靠站尽量选择人员上下车密集区。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )

                        Text(
                            text = "拖动停靠站列表调整顺序。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // Imported trips show the same stop tips as the commute routes.
                    TripOrCommuteOperate.IMPORT_CREATE_TRIP -> {
                        Text(
                            text = "停靠站尽量选择人员上下车密集区。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                        Text(
                            text = "拖动停靠站列表调整顺序。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // Newly created trips also repeat the two stop tips word for word.
                    TripOrCommuteOperate.CREATE_TRIP -> {
                        Text(
                            text = "停靠站尽量选择人员上下车密集区。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                        Text(
                            text = "拖动停靠站列表调整顺序。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // Modifying a DIV commute shows the same tips as creating one.
                    TripOrCommuteOperate.DIV_MODIFY_COMMUTE -> {
                        Text(
                            text = "停靠站尽量选择人员上下车密集区。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                        Text(
                            text = "拖动停靠站列表调整顺序。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // The PASS_* branches show one tip instead of two: the start and end are best
                    // placed at commonly used bus or metro stations.
                    TripOrCommuteOperate.PASS_CREATE_COMMUTE_WORK -> {
                        Text(
                            text = "起终点设置在常用公交站/地铁站比较好。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // PASS_CREATE_COMMUTE_HOME repeats that single tip unchanged.
                    TripOrCommuteOperate.PASS_CREATE_COMMUTE_HOME -> {
                        Text(
                            text = "起终点设置在常用公交站/地铁站比较好。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    // PASS_MODIFY_COMMUTE also repeats the tip, so all three copies must be edited
                    // together to keep them consistent.
                    TripOrCommuteOperate.PASS_MODIFY_COMMUTE -> {
                        Text(
                            text = "起终点设置在常用公交站/地铁站比较好。",
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

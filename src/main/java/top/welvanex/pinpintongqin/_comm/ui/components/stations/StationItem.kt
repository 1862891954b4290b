/*
 * Renders one station row of a route timeline in two densities, dense and loose, which differ only
 * in the height of the connector segments. Each row has a marker column (top connector, ring dot,
 * bottom connector), a monospace time and the station name. When rows are stacked vertically, the
 * connectors join into one line, because the start station has no top segment and the end station
 * has no bottom segment. Neither function keeps state; each reads only the Station it is given.
 */
package top.welvanex.pinpintongqin._comm.ui.components.stations

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.model.Station

/**
 * 车站项密集版 - StationItemDense
 */
@Composable
fun StationItemDense(station: Station, modifier: Modifier = Modifier) {
    // The name Text below takes the leftover width with weight(1f), so the marker column and time
    // keep their natural widths and the name is the part that gets ellipsized.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column height is 4.5 + 2 + 7 + 2 + 4.5 = 20dp. That gives a tighter row than the
        // loose variant's 27dp.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 上半部分（连接线）
            Box(
                modifier = Modifier.height(4.5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Leaving out the top segment on the start station keeps the line from running
                // above the first stop. The Box still keeps its 4.5dp height, so dots stay
                // vertically aligned across rows.
                if (!station.isStart) {
                    VerticalDivider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                    )
                }
            }

            // 车站颜色点
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .border(
                        width = 2.dp,
                        color = if (station.isStart) {
                            // isStart is checked first, so a station flagged as both start and end
                            // gets this start color, not the error color.
                            Color(0xFF4CAF50) // Start
                        } else if (station.isEnd) {
                            // End stations use the theme's error color, so they follow the light
                            // or dark color scheme.
                            MaterialTheme.colorScheme.error // End
                        } else {
                            // Intermediate stations use the start color with its alpha replaced by
                            // station.alpha. For example, an alpha of 0.5 draws the ring at half
                            // opacity.
                            Color(0xFF4CAF50).copy(alpha = station.alpha)
                        },
                        shape = CircleShape
                    )
            )

            // 下半部分（连接线）
            Box(
                modifier = Modifier.height(4.5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Mirrors the top segment: the end station draws no line below its dot, but it
                // keeps the empty 4.5dp spacer.
                if (!station.isEnd) {
                    VerticalDivider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                    )
                }
            }
        }

        // 时间 - 只显示小时和分钟
        val time = station.stnTime.takeIf { it.isNotEmpty() }?.take(5) ?: "--:--"
        // The monospace font gives every "HH:MM" string the same width. Names in stacked rows
        // therefore start at the same x position.
        Text(
            text = time,
            style = MaterialTheme.typography.bodySmall.copy(
                fontFamily = FontFamily.Monospace
            )
        )

        // 车站名
        Text(
            text = station.stnName,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis // 超出部分显示省略号
        )
    }
}

/**
 * 车站项宽松版 - StationItemLoose
 */
@Composable
fun StationItemLoose(station: Station, modifier: Modifier = Modifier) {
    // The layout is the same as the dense variant. Only the two connector boxes change height, so
    // any edit to one variant likely needs the same edit in the other.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column height is 8 + 2 + 7 + 2 + 8 = 27dp, compared with 20dp in the dense row.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 上半部分（连接线）
            Box(
                modifier = Modifier.height(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The top segment is omitted for the start station, and the 8dp Box still reserves
                // the space.
                if (!station.isStart) {
                    VerticalDivider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                    )
                }
            }

            // 车站颜色点
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .border(
                        width = 2.dp,
                        color = if (station.isStart) {
                            Color(0xFF4CAF50) // Start
                        } else if (station.isEnd) {
                            MaterialTheme.colorScheme.error // End
                        } else {
                            // The ring color follows the same priority as the dense variant: start
                            // first, then end, then the faded start color for stops in between.
                            Color(0xFF4CAF50).copy(alpha = station.alpha)
                        },
                        shape = CircleShape
                    )
            )

            // 下半部分（连接线）
            Box(
                modifier = Modifier.height(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The bottom segment is omitted for the end station, so the line stops at the last
                // dot.
                if (!station.isEnd) {
                    VerticalDivider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                    )
                }
            }
        }

        // 时间 - 只显示小时和分钟
        val time = station.stnTime.takeIf { it.isNotEmpty() }?.take(5) ?: "--:--"
        // The time is cut to its first five characters, so "08:15:00" shows as "08:15". An empty
        // stnTime shows as the placeholder "--:--".
        Text(
            text = time,
            style = MaterialTheme.typography.bodySmall.copy(
                fontFamily = FontFamily.Monospace
            )
        )

        // 车站名
        Text(
            text = station.stnName,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis // 超出部分显示省略号
        )
    }
}

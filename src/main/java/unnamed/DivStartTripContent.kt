/*
 * Lays out the body of a trip-start notice: the notification's start date, then a dense two-stop
 * list from start to end station. It has no click handling of its own and takes only the
 * notification. startDate and the four station fields are force-unwrapped and must be non-null.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWholeForNotice
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * The date uses ChineseDateWholeForNotice, as in the cancel notice's first branch, but reads
 * startDate.
 */
@Composable
fun DivStartTripContent(
    notification: Notification,
) {
    // The column layout matches the cancel notice: 12dp start inset, 10dp gaps and left-aligned
    // children.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // 时间
        ChineseDateWholeForNotice(notification.startDate!!)

        // 站点
        StationsItemDense(
            listOf(
                Station(
                    stnName = notification.startStationName!!,
                    stnTime = notification.startStationTime!!,
                    isStart = true,
                ),
                Station(
                    stnName = notification.endStationName!!,
                    stnTime = notification.endStationTime!!,
                    isEnd = true,
                ),
            )
        )
    }
}

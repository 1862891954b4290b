package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
 * The driver's trip an invite is about: its date and start and end stations, read from the trip*
 * fields as in DivCancelTripNotice's driver branch. Those fields must be non-null, or !! throws.
 */
@Composable
fun ColumnScope.DivInviteContent(
    notification: Notification,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 时间
        ChineseDateWholeForNotice(notification.tripStartDate!!)

        // 站点
        StationsItemDense(
            listOf(
                Station(
                    stnName = notification.tripStartName!!,
                    stnTime = notification.tripStartTime!!,
                    isStart = true,
                ),
                Station(
                    stnName = notification.tripEndName!!,
                    stnTime = notification.tripEndTime!!,
                    isEnd = true,
                ),
            )
        )
    }
}

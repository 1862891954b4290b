/*
 * Renders a trip-cancellation notice inside BaseNotification, showing a date, a two-stop route and
 * a row of two details. Which notification fields feed the date and stations depends on
 * notificationType. The DISPLAY_ON_DIV_DIV_CANCEL_TRIP value reads the trip* fields, and any other
 * value reads the startStation/endStation fields. The fields used by the chosen branch are
 * force-unwrapped, so they must be non-null or composition throws. The detail values come from
 * notificationInfo.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWhole
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWholeForNotice
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._notification.model.NotificationType
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * 车主取消行程
 */
@Composable
fun DivCancelTripNotice(
    notification: Notification,
    onItemClick: () -> Unit
) {
    // notificationInfo holds "@"-separated values, for example "3@120" gives info = ["3", "120"].
    // With no "@" the list has one element and info[1] throws, so the string must contain at least
    // one separator.
    val info = notification.notificationInfo.split("@")

    // The notification and click callback go to BaseNotification, and the trailing lambda is the
    // body it shows.
    BaseNotification(
        notification = notification,
        onItemClick = onItemClick,
    ) {
        // Date, stations and details stack left-aligned with 10dp gaps, inset 12dp from the start
        // edge.
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // notificationType is compared with the enum entry's realValue, so it holds the raw
            // value and not the enum itself.
            if (notification.notificationType == NotificationType.DISPLAY_ON_DIV_DIV_CANCEL_TRIP.realValue) {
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

                // 其他信息
                if (info[0].isNotEmpty()) {
                    // The two info fields show with people and money icons, labelled 乘客 and 总价 in
                    // this branch and 预定座位 and 出价 in the other. This branch skips the row when the
                    // first field is empty, as for "@50", while the other branch always shows it.
                    RideDetailItemSpaceBetween(
                        "乘客 ${info[0]}" to Icons.Rounded.People,
                        "总价 ${info[1]}" to Icons.Rounded.AttachMoney
                    )
                }
            } else {
                // 时间
                ChineseDateWhole(notification.startDate!!)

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

                // 其他信息
                RideDetailItemSpaceBetween(
                    "预定座位 ${info[0]}" to Icons.Rounded.People,
                    "出价 ${info[1]}" to Icons.Rounded.AttachMoney
                )
            }
        }
    }
}

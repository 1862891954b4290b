/*
 * Draws a notification card with a status label, the departure date, a start-and-end route, seat
 * and price figures, optional feedback and, while status is 0, accept and refuse buttons. Seats
 * and price come from notificationInfo split on "@". Each field the card reads is force-unwrapped,
 * so it must be present.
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
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWholeForNotice
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * onRefuse gets the reason typed into the button group. onAccept and onRefuse can only fire while
 * status is 0.
 */
@Composable
fun PassApplyJoinTripNotice_Div(
    notification: Notification,
    onAccept: () -> Unit,
    onRefuse: (refuseReason: String) -> Unit,
    onItemClick: () -> Unit
) {
    // Expected form is seats@price: "2@30" gives ["2", "30"], shown as seats 2 and bid 30. With
    // fewer than two parts, indexing [1] throws during composition.
    val notificationWidgetsInfo = notification.notificationInfo.split("@")
    BaseNotification(
        notification = notification,
        onItemClick = onItemClick,
        trailing = {
            PassStatusLabel(notification)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                //发车时间
                ChineseDateWholeForNotice(notification.startDate!!)

                // 可能的 路线
                val stationList = mutableListOf<Station>()
                // The route always has exactly two stops. The start is flagged isStart and the end
                // isEnd, so StationsItemDense can tell them apart.
                stationList.add(
                    Station(
                        stnName = notification.startStationName!!,
                        stnTime = notification.startStationTime!!,
                        isStart = true
                    )
                )
                stationList.add(
                    Station(
                        stnName = notification.endStationName!!,
                        stnTime = notification.endStationTime!!,
                        isEnd = true
                    )
                )
                // The !! on date, station names and times throws if the notification lacks any of
                // them.
                StationsItemDense(stationList)


                // 底部信息区域
                RideDetailItemSpaceBetween(
                    "预定座位 " + notificationWidgetsInfo[0] to Icons.Rounded.People,
                    "出价 " + notificationWidgetsInfo[1] to Icons.Rounded.AttachMoney
                )

            }
            if (!notification.feedback.isNullOrEmpty()) {
                // Shown only for non-null, non-empty feedback. It sits after the Column, so it
                // gets neither the Column's 12dp start padding nor its 10dp spacing.
                NotificationFeedBack(notification)
            }
            if (notification.status == 0) {
                // 仅在 status 为 0 时显示
                BottomButtonGroupForNotice(
                    onTertiaryClick = onAccept,
                    onTextEntered = onRefuse
                )
            }
        }
    )
}

/*
 * Renders a notice about a passenger's request to join a trip inside BaseNotification, which
 * receives the click handler and a PassStatusLabel as its trailing element. The body shows the
 * trip date, the start and end stations, ride details, optional feedback and buttons that depend
 * on status. Seat count and bid come from notificationInfo. startDate, both station names and
 * times, and licensePlate are force-unwrapped, so a null in any of them throws
 * NullPointerException during composition.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.DirectionsCar
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWholeForNotice
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._notification.retrofit.Notification

@Composable
fun PassApplyJoinTripNotice_Pass(
    notification: Notification,
    onCancelApply: ()->Unit,
    onAbandon: ()->Unit,
    onReapply: ()->Unit,
    onItemClick: ()->Unit,
){
    // Expects at least two '@'-separated parts, seats first and bid second: "2@30" gives info[0] =
    // "2" and info[1] = "30", while text with no '@' yields one element and info[1] throws
    // IndexOutOfBoundsException.
    val info = notification.notificationInfo.split("@")
    BaseNotification(
        notification = notification,
        onItemClick = onItemClick,
        trailing = {PassStatusLabel(notification)},
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ){
                ChineseDateWholeForNotice(date = notification.startDate!!)

                // Start is added before end, so the dense station list shows the stops in travel
                // order.
                arrayListOf<Station>().apply{
                    add(Station(notification.startStationName!!,notification.startStationTime!!, isStart = true))
                    add(Station(notification.endStationName!!,notification.endStationTime!!, isEnd = true))
                }.also { StationsItemDense(it) }


                RideDetailItemSpaceBetween(
                    ToolKit.getForViewPlate(notification.licensePlate!!) to Icons.Rounded.DirectionsCar,
                    "预定座位 ${info[0]}" to Icons.Rounded.People,
                    "出价 ${info[1]}" to Icons.Rounded.AttachMoney
                )

            }

            if (!notification.feedback.isNullOrEmpty()){
                NotificationFeedBack(notification = notification)
            }

            when(notification.status){
                // Status 0 offers only cancelling the application, 20 offers abandoning (outlined)
                // or reapplying (filled), and any other status shows no buttons.
                0 -> BottomButtonGroupForNotice(
                    onPrimaryClick = {onCancelApply.clickWithFeedbackForIcon()},
                )
                20 -> BottomButtonGroupForNotice(
                    onOutlinedClick = {onAbandon.clickWithFeedbackForIcon()},
                    onFilledClick = {onReapply.clickWithFeedbackForIcon()}
                )
            }
        }
    )
}

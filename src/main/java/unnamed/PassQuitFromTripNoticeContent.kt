/*
 * Fills the body of a quit-trip notice with a column indented 12 dp that shows the trip date, the
 * start and end stations and the ride details. The caller passes info already split, with the seat
 * count at index 0 and the bid at index 1, so a list shorter than two throws
 * IndexOutOfBoundsException. The licence plate appears only for the DISPLAY_ON_PASS_PASS_QUIT_TRIP
 * type, while the date and the station names and times are always force-unwrapped.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import top.welvanex.pinpintongqin._notification.model.NotificationType
import top.welvanex.pinpintongqin._notification.retrofit.Notification

/**
 * Because of the ColumnScope receiver, this must be called from inside a Column, for example the
 * content lambda of AnimatedNoticeContent.
 */
@Composable
fun ColumnScope.PassQuitFromTripNoticeContent(notification: Notification, info: List<String>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ChineseDateWholeForNotice(date = notification.startDate!!)

        arrayListOf<Station>().apply {
            add(
                Station(
                    stnName = notification.startStationName!!,
                    stnTime = notification.startStationTime!!,
                    isStart = true
                )
            )
            add(
                Station(
                    stnName = notification.endStationName!!,
                    stnTime = notification.endStationTime!!,
                    isEnd = true
                )
            )
        }.also { StationsItemDense(it) }

        // The type is compared by its realValue. Only the matching type reads licensePlate, so a
        // null plate throws here but causes no error for other types.
        if (notification.notificationType == NotificationType.DISPLAY_ON_PASS_PASS_QUIT_TRIP.realValue){
            RideDetailItemSpaceBetween(
                ToolKit.getForViewPlate(notification.licensePlate!!) to Icons.Rounded.DirectionsCar,
                "预定座位 ${info[0]}" to Icons.Rounded.People,
                "出价 ${info[1]}" to Icons.Rounded.AttachMoney
            )
        }else{
            // Other notification types show only the seats and the bid.
            RideDetailItemSpaceBetween(
                "预定座位 ${info[0]}" to Icons.Rounded.People,
                "出价 ${info[1]}" to Icons.Rounded.AttachMoney
            )
        }

    }
}

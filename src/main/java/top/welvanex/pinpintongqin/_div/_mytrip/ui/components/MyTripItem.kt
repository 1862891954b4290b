package top.welvanex.pinpintongqin._div._mytrip.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWhole
import top.welvanex.pinpintongqin._comm.ui.components.remarks.TripRemarks
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip

/**
 * 司机行程列表项：日期、空余座位与乘客数、停靠站、备注。
 * Tapping the row calls onItemClick (the start-trip page). An upcoming trip (isComplete false)
 * also shows the cancel and start buttons.
 */
@Composable
fun MyTripItem(
    trip: Trip,
    onCancelClick: () -> Unit,
    onItemClick: () -> Unit,
    isComplete: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ChineseDateWhole(trip.startDate)
            Text(
                text = "空余座位 ${trip.emptySeats}  乘客 ${trip.passenger}",
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }

        StationsItemDense(trip.stnList)

        if (trip.remarks.isNotEmpty()) {
            TripRemarks(remarks = trip.remarks)
        }

        if (!isComplete) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedButton(
                    onClick = onCancelClick,
                    shape = MaterialTheme.shapes.medium,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    modifier = Modifier.height(36.dp)
                ) {
                    Text(text = "取消行程", style = MaterialTheme.typography.bodySmall)
                }
                Button(
                    onClick = onItemClick,
                    shape = MaterialTheme.shapes.medium,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    modifier = Modifier.height(36.dp)
                ) {
                    Text(text = "出发", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

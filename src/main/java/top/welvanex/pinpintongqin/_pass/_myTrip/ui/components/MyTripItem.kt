/*
 * Draws one passenger trip as a stateless card. The top row shows the date, the booked seats and
 * the amount paid. Below it come the stations, optional remarks, and a bottom row with the
 * formatted plate and the actions. Every tap goes to a caller's lambda: the card calls
 * onItemClick, the phone button calls onContactDriver, and the cancel button, shown only while
 * isComplete is false, calls onCancelClick.
 */
package top.welvanex.pinpintongqin._pass._myTrip.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWhole
import top.welvanex.pinpintongqin._comm.ui.components.remarks.TripRemarks
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemLoose
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.PassTrip

/**
 * 乘客 我的行程 列表项：日期、座位与价格、上下车站、备注、车牌，联系车主；待出行的行程可取消。
 * 点击整项进入乘车页面。
 */
@Composable
fun MyTripItem(
    passTrip: PassTrip,
    onCancelClick: () -> Unit = {},
    onItemClick: () -> Unit,
    onContactDriver: () -> Unit,
    isComplete: Boolean = false,
) {
    // clickable comes before padding, so the padded area reacts too. The inner buttons consume
    // their own taps, so pressing them does not also fire onItemClick.
    Column(
        modifier = Modifier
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
            ChineseDateWhole(passTrip.startDate)
            Text(
                text = "预约座位 " + passTrip.bookSeat + "　支付 " + passTrip.price + " 元",
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }

        StationsItemLoose(passTrip)

        // An empty remarks string hides the block, so no blank row takes up the 10.dp spacing.
        if (passTrip.remarks.isNotEmpty()) {
            TripRemarks(remarks = passTrip.remarks)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows ToolKit.getForViewPlate's rendering of licensePlate in a bold monospaced font.
            Text(
                ToolKit.getForViewPlate(passTrip.licensePlate),
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilledIconButton(
                    onClick = onContactDriver,
                    modifier = Modifier.size(36.dp)
                ) {
                    Icon(
                        Icons.Rounded.Phone,
                        contentDescription = "联系车主",
                        modifier = Modifier.size(18.dp)
                    )
                }
                // isComplete defaults to false, so callers must pass true to hide cancelling.
                // onCancelClick defaults to a no-op for such callers.
                if (!isComplete) {
                    OutlinedButton(
                        onClick = onCancelClick,
                        shape = MaterialTheme.shapes.medium,
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        modifier = Modifier.height(36.dp)
                    ) {
                        Text(text = "取消行程", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

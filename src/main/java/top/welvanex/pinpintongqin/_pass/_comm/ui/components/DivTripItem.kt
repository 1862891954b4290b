/*
 * Renders one trip as a tappable card: a header with the start date and free-seat count, a dense
 * station list, and a panel that is shown only while divTrip.isSelected is true. The panel holds
 * the remarks, the formatted licence plate, a dial button and an apply button. Tapping the card
 * only calls onClick, so flipping isSelected and recomposing with the new trip is left to the
 * caller. The apply button forwards to onApplyClick, while the dial button starts its own intent
 * from the composition's Context.
 */
package top.welvanex.pinpintongqin._pass._comm.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.ui.components.dateForView.ChineseDateWhole
import top.welvanex.pinpintongqin._comm.ui.components.remarks.TripRemarks
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip

/**
 * The caller's modifier comes first in the chain, so anything it adds wraps outside the click
 * area, background and inner padding set below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DivTripItem(
    modifier: Modifier = Modifier,
    divTrip: PassDivTrip,
    onClick: () -> Unit = {},
    onApplyClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Remembered so the pressed state that drives the ripple lasts across recompositions instead
    // of starting fresh each time.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()
    // The selected card gets the higher surface container tone, so the expanded entry stands out
    // from its unselected neighbours.
    val backgroundColor = if (divTrip.isSelected) {
        MaterialTheme.colorScheme.surfaceContainerHigh
    } else {
        MaterialTheme.colorScheme.surface
    }

    // Padding is applied last, so the click target, ripple and background all cover the full card,
    // including the 16dp inset around the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = indication,
                onLongClick = {},
                onLongClickLabel = "",
                onClick = onClick
            )
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the date at the start and the seat count at the far end of the same
        // line.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ChineseDateWhole(divTrip.startDate)
            // The count is appended directly, for example remainderSeat 3 gives "空余座位 3".
            Text(
                text = "空余座位 " + divTrip.remainderSeat,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }

        // The whole trip object is passed, and the list sits 10dp below the header.
        StationsItemDense(
            divTrip,
            modifier = Modifier.padding(top = 10.dp)
        )

        // Enter and exit both take 200ms and are anchored at the top, so the panel grows down from
        // under the stations and folds back up into them.
        AnimatedVisibility(
            visible = divTrip.isSelected,
            enter = fadeIn() + expandVertically(
                animationSpec = tween(200), expandFrom = Alignment.Top
            ),
            exit = fadeOut() + shrinkVertically(
                animationSpec = tween(200), shrinkTowards = Alignment.Top
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When remarks is empty, no remarks block is emitted and the plate row follows
                // directly with only its own 10dp top padding.
                if (divTrip.remarks.isNotEmpty()) {
                    TripRemarks(remarks = divTrip.remarks)
                }

                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The plate goes through ToolKit.getForViewPlate before display, and a
                    // monospace font keeps its characters at equal widths.
                    Text(
                        ToolKit.getForViewPlate(divTrip.licensePlate),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. For example, a telephone of "123" becomes the URI
                        // "tel:123".
                        FilledIconButton(
                            onClick = {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.setData(Uri.parse("tel:" + divTrip.telephone))
                                context.startActivity(intent)
                            },
                            modifier = Modifier.size(36.dp)
                        ) {
                            // The 18dp system call icon sits centred in the 36dp button.
                            Icon(
                                painter = painterResource(id = android.R.drawable.ic_menu_call),
                                contentDescription = "phone number",
                                modifier = Modifier.size(18.dp)
                            )
                        }

                        // Its 36dp height matches the dial button, so both controls line up in the
                        // row, and only horizontal content padding is set.
                        Button(
                            onClick = onApplyClick,
                            shape = MaterialTheme.shapes.medium,
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            modifier = Modifier.height(36.dp)
                        ) {
                            Text(text = "申请报名", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws one saved commute route as a card: a tap calls onEdit, a long press calls onDelete, and a
 * switch at the right end calls onInvite. The route's start and end become a two-item station list
 * for the shared stations row. The switch's label, icon and checked state all follow isInvite.
 * Apart from the remembered interaction source it keeps no state, so a change only shows once the
 * caller passes an updated route.
 */
package top.welvanex.pinpintongqin._pass._myCommute.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.util.ArrayList

import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._comm.ui.components.button.CustomSwitchButton
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemLoose
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyRouteItem(passCommuteRoute: PassCommuteRoute, onEdit: () -> Unit, onDelete: () -> Unit, onInvite: () -> Unit) {
    // Only an isInvite value of exactly 1 counts as invited. Any other value gets the faded
    // surface background, so the switch also reads as off.
    val bColor by animateColorAsState(
        targetValue = if (passCommuteRoute.isInvite == 1) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 1f)
        else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f),
        animationSpec = tween(durationMillis = 300)
    )
    val fColor by animateColorAsState(
        targetValue = if (passCommuteRoute.isInvite == 1) MaterialTheme.colorScheme.onPrimaryContainer
        else MaterialTheme.colorScheme.onSurfaceVariant,
        animationSpec = tween(durationMillis = 300)
    )

    // Remembered so the same source survives recomposition; it is handed to combinedClickable,
    // which uses it to drive the ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes after combinedClickable, so the click target and ripple cover the padded area
    // as well as the content.
    Column(
        Modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onLongClickLabel = "删除路线",
                onLongClick = onDelete,
                onClick = onEdit,
            )
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The list is rebuilt on each recomposition, start first and end second, so
        // StationsItemLoose gets them in travel order: startName and startTime flagged isStart,
        // then endName and endTime flagged isEnd.
        val stations = ArrayList<Station>()
        stations.add(
            Station(passCommuteRoute.startName, passCommuteRoute.startTime, isStart = true)
        )
        stations.add(
            Station(passCommuteRoute.endName, passCommuteRoute.endTime, isEnd = true)
        )
        StationsItemLoose(stations = stations)

        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp), Alignment.CenterVertically) {
            // The weighted spacer takes all the free width, pushing the switch to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // The switch only reports the press through onInvite and never flips isInvite itself,
            // so it stays checked or unchecked until a new route arrives.
            CustomSwitchButton(
                text = if (passCommuteRoute.isInvite == 1) "邀请打开" else "邀请关闭",
                imageVector = if (passCommuteRoute.isInvite == 1) Icons.Rounded.Star else Icons.Rounded.StarOutline,
                onClick = onInvite,
                checked = passCommuteRoute.isInvite == 1
            )
        }
    }
}

/*
 * Renders one passenger route as a tappable row: a checkbox, a passenger label built from the
 * phone number's last four digits, and a dense station list. Every visual state comes from the
 * EnPassRoute passed in, and the row keeps no selection state of its own, so the caller must
 * update isChecked or isPicked and recompose for a change to show.
 */
package top.welvanex.pinpintongqin._div._passRoute.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute

/**
 * The opt-in is required because combinedClickable carries ExperimentalFoundationApi. The checkbox
 * callback receives only routeId, so the caller decides how the route's state changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EnPassRouteItem(
    modifier: Modifier = Modifier,
    passRoute: EnPassRoute,
    onClick: () -> Unit = {},
    onCheckedChange: (id: String) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same source survives recomposition and drives the ripple for this row.
    val interactionSource = remember { MutableInteractionSource() }

    // The long-press handler does nothing. The background is applied after the click area, and
    // rows with isPicked true get surfaceContainerHigh instead of surface.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(interactionSource, indication = ripple(), onLongClickLabel = "", onLongClick = {}, onClick = onClick)
            .background(if (passRoute.isPicked) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The new checked value from the checkbox is discarded and only routeId is forwarded. The
        // box is enabled only when isInvite is 1, and otherwise draws its outline at 30% alpha.
        Checkbox(
            checked = passRoute.isChecked,
            onCheckedChange = { onCheckedChange(passRoute.routeId) },
            modifier = Modifier
                .size(30.dp)
                .scale(0.8f)
                .offset(x = (-5).dp)
                .padding(end = 4.dp),
            enabled = passRoute.isInvite == 1,
            colors = CheckboxDefaults.colors(
                disabledUncheckedColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
            )
        )

        // weight(1f) gives this column all the width the checkbox leaves.
        Column(
            modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // takeLast(4) returns the whole number when it has fewer than four characters, for
                // example "123" gives "乘客 123".
                Text(
                    "乘客 ${passRoute.telephone.takeLast(4)}",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            // The whole route object is passed, so the station list reads its stops from it.
            StationsItemDense(passRoute, modifier = Modifier.padding(top = 10.dp))
        }

    }
}

/*
 * Renders one commute route as a card whose background and content colors animate between a
 * delegated and a normal look, chosen from isDelegate. A tap calls onEdit and a long press calls
 * onDelete, while the two buttons at the bottom forward to onDelegate and onImport. The card
 * stacks the empty-seat count, the station list, optional remarks and the action row. All shown
 * state comes from the passed DivCommuteRoute, so the look changes only when the caller recomposes
 * with an updated route.
 */
package top.welvanex.pinpintongqin._div._myCommute.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HdrAuto
import androidx.compose.material.icons.rounded.ArrowCircleRight
import androidx.compose.material.icons.rounded.HdrAuto
import androidx.compose.material.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.ui.components.button.CustomSwitchButton
import top.welvanex.pinpintongqin._comm.ui.components.remarks.TripRemarks
import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemDense
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommuteRouteItem(
  divCommuteRoute: DivCommuteRoute,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
  onImport: () -> Unit,
  onDelegate: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Only the value 1 counts as delegated; 0 or any other number gets surfaceVariant. A change
  // eases over 300 ms instead of jumping.
  val backgroundColor: Color by animateColorAsState(
    targetValue = when (divCommuteRoute.isDelegate) {
      1 -> {
        // copy(alpha = 1f) forces the tertiary container color to full opacity.
        MaterialTheme.colorScheme.tertiaryContainer.copy(
          alpha = 1f,
        )
      }
      else -> {
        MaterialTheme.colorScheme.surfaceVariant
      }
    },
    animationSpec = tween(
      durationMillis = 300,
    ),
  )

  // Follows the same isDelegate rule and the same 300 ms tween as the background, so text and
  // icons shift together with it and stay readable.
  val contentColor: Color by animateColorAsState(
    targetValue = when (divCommuteRoute.isDelegate) {
      1 -> {
        MaterialTheme.colorScheme.onTertiaryContainer
      }
      else -> {
        MaterialTheme.colorScheme.onSurfaceVariant
      }
    },
    animationSpec = tween(
      durationMillis = 300,
    ),
  )

  // Remembered so the same interaction source, and with it the ripple's press state, survives
  // recomposition.
  val source = remember { MutableInteractionSource() }

  // Every descendant, including Text and the buttons, inherits the animated content color without
  // it being passed explicitly.
  CompositionLocalProvider(LocalContentColor provides contentColor) {
  // Padding is applied after background and combinedClickable, so the colored area and the ripple
  // also cover the padded edges.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(
        color = backgroundColor,
      )
      .combinedClickable(
        interactionSource = source,
        indication = ripple(),
        onLongClickLabel = "删除路线",
        onLongClick = onDelete,
        onClick = onEdit,
      )
      .padding(
        horizontal = 16.dp,
        vertical = 20.dp,
      ),
    verticalArrangement = Arrangement.spacedBy(
      10.dp,
    ),
    horizontalAlignment = Alignment.Start,
  ) {
    // The caller-supplied modifier is applied to this seat row, not to the outer column.
    Row(
      modifier = modifier
        .wrapContentHeight()
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(
        10.dp,
      ),
    ) {
      // A fixed green 7 dp dot sits before the seat count, whatever the seat value is.
      Box(
        modifier = Modifier
          .size(
            7.dp,
          )
          .background(
            color = Color(0xff4caf50),
            shape = CircleShape,
          ),
      )

      Text(
        text = "空余座位 ${divCommuteRoute.emptySeats}",
        style = MaterialTheme.typography.bodySmall.copy(
          fontWeight = FontWeight.SemiBold,
        ),
      )
    }

    StationsItemDense(divCommuteRoute.stnList)

    // When remarks is an empty string, the remarks block is left out entirely, so it takes up no
    // spacing.
    if (divCommuteRoute.remarks.isNotEmpty()) {
      TripRemarks(
        remarks = divCommuteRoute.remarks,
      )
    }

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          top = 8.dp,
        ),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The label, icon and checked state all come from the same isDelegate == 1 test. The button
      // keeps no state of its own, so onDelegate has to lead to an updated route for it to change.
      CustomSwitchButton(
        text = if (divCommuteRoute.isDelegate == 1) "托管已开" else "托管关闭",
        imageVector = if (divCommuteRoute.isDelegate == 1) Icons.Rounded.HdrAuto else Icons.Outlined.HdrAuto,
        onClick = onDelegate,
        checked = divCommuteRoute.isDelegate == 1,
      )

      // checked is always true, so the import button keeps the active look.
      CustomSwitchButton(
        text = "生成行程",
        imageVector = Icons.Rounded.ArrowCircleRight,
        onClick = onImport,
        checked = true,
      )
    }
  }
  }
}

/*
 * Hosts a passenger screen with two trip-finding pages, switched by a segmented tab row that
 * slides in over the top of the content. Tab visibility and the selected index come from
 * passDivTripViewModel, while the route and map view models each own their selected trip and their
 * join-dialog flag. When either dialog is confirmed, that page's applyJoinTripAction receives a
 * callback that raises the unread notice count on MainViewModel and marks notifications for
 * refresh.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._pass._comm.ui.components.ApplyJoinTripDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassDivTripScreen(
    passDivTripViewModel: PassDivTripViewModel,
    passDivTripByRouteViewModel: PassDivTripByRouteViewModel,
    passDivTripByMapViewModel: PassDivTripByMapViewModel,
    mainViewModel: MainViewModel,
) {
    // The selected index drives both the page shown below and the highlighted tab button, so the
    // two always stay in step.
    val showSelectTab by passDivTripViewModel.showSelectTab.collectAsState()
    val selectedTab by passDivTripViewModel.selectedTab.collectAsState()

    // This is kept as a State object rather than delegated, and is read only inside the dialog
    // branch with !!. That requires the route view model to have set a selected trip before it
    // turns showApplyJoinTripDialog on; otherwise opening the dialog throws.
    val selectedDivTrip = passDivTripByRouteViewModel.selectedDivTrip.collectAsState()
    val showApplyJoinTripDialog by passDivTripByRouteViewModel.showApplyJoinTripDialog.collectAsState()

    // Same pattern as the route page: the map dialog branch below reads this trip with !!, so it
    // must be non-null whenever showApplyJoinTripDialogByMap is true.
    val selectedDivTripByMap = passDivTripByMapViewModel.selectedDivTrip.collectAsState()
    val showApplyJoinTripDialogByMap by passDivTripByMapViewModel.showApplyJoinTripDialog.collectAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // Index 0 shows the route page and 1 shows the map page. Any other index matches no branch
        // of the when, so the area stays empty.
        AnimatedContent(
            targetState = selectedTab,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { buildTabContentTransform() },
        ) { page ->
            when (page) {
                0 -> FindDriverTripByRoute(passDivTripByRouteViewModel)
                1 -> FindDriverTripByMap(passDivTripByMapViewModel, mainViewModel)
            }
        }

        // The tab row is drawn over the content rather than above it. It enters by sliding down
        // from minus its own height and leaves upward over 300 ms.
        AnimatedVisibility(
            visible = showSelectTab,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = slideInVertically(initialOffsetY = { h -> -h }),
            exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = { h -> -h }),
        ) {
            SingleChoiceSegmentedButtonRow(modifier = Modifier.statusBarsPadding().padding(top = 4.dp)) {
                // List positions are the tab indices, so this order must match the when branches
                // above. itemShape uses the index and size to round only the outer ends of the
                // row.
                val tabs = listOf("顺路车主", "附近行程")
                tabs.forEachIndexed { i, title ->
                    SegmentedButton(
                        selected = i == selectedTab,
                        onClick = { passDivTripViewModel.updSelectedTab(i) },
                        shape = SegmentedButtonDefaults.itemShape(i, tabs.size),
                        modifier = Modifier.defaultMinSize(minWidth = 100.dp).height(36.dp),
                    ) {
                        Text(
                            text = title,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    // Both dialogs sit outside the Box and do not depend on the current tab. Each is shown purely
    // from its own view model's flag, so both appear if both flags are true.
    if (showApplyJoinTripDialog) {
        ApplyJoinTripDialog(
            onConfirm = { bookSeats, offerPrice ->
                passDivTripByRouteViewModel.applyJoinTripAction(bookSeats, offerPrice) {
                    // The trailing lambda handed to applyJoinTripAction does the notice
                    // bookkeeping. When it runs, if at all, is decided inside that view model.
                    mainViewModel.unReadNoticeCntAddOne()
                    mainViewModel.notificationNeedRefresh = true
                }
            },
            onCancel = { passDivTripByRouteViewModel.showApplyJoinTripDialog(false) },
            maxSeats = selectedDivTrip.value!!.remainderSeat,
            showWarnMsg = passDivTripByRouteViewModel::showWarnMsg,
        )

    }

    // This mirrors the route dialog but is wired entirely to the map view model: its selected trip
    // limits maxSeats, and its cancel, warning and apply actions are used.
    if (showApplyJoinTripDialogByMap) {
        ApplyJoinTripDialog(
            onConfirm = { bookSeats, offerPrice ->
                passDivTripByMapViewModel.applyJoinTripAction(bookSeats, offerPrice) {
                    mainViewModel.unReadNoticeCntAddOne()
                    mainViewModel.notificationNeedRefresh = true
                }
            },
            onCancel = { passDivTripByMapViewModel.showApplyJoinTripDialog(false) },
            maxSeats = selectedDivTripByMap.value!!.remainderSeat,
            showWarnMsg = passDivTripByMapViewModel::showWarnMsg,
        )

    }
}

// Slides the new tab in from the side of the tab it moves toward.
private fun AnimatedContentTransitionScope<Int>.buildTabContentTransform() = if (targetState > initialState) {
    (slideInHorizontally(initialOffsetX = { w -> w }) + fadeIn()) togetherWith
            (slideOutHorizontally(targetOffsetX = { w -> -w }) + fadeOut())
} else {
    (slideInHorizontally(initialOffsetX = { w -> -w }) + fadeIn()) togetherWith
            (slideOutHorizontally(targetOffsetX = { w -> w }) + fadeOut())
}

/*
 * Shows a full-screen pane with two tabs, reading showSelectTab and selectedTab as Compose state
 * from DivPassRouteViewModel. The selected tab's content fills the screen under AnimatedContent,
 * and a segmented button row is layered on top, sliding in from the top edge while showSelectTab
 * is true. A button click calls updSelectedTab with that button's index, which changes selectedTab
 * and starts a horizontal slide-and-fade. tabContentTransform picks the slide direction by
 * comparing the new and old index. The small offset helpers are passed as function references to
 * the slide specs.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin.MainViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassRouteScreen(
    mainViewModel: MainViewModel,
    divPassRouteViewModel: DivPassRouteViewModel,
    divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    divPassNeedStationViewModel: DivPassNeedStationViewModel,
) {
    // collectAsState recomposes this screen each time either flow emits, so the tab row's
    // visibility and the shown content follow the view model.
    val showSelectTab by divPassRouteViewModel.showSelectTab.collectAsState()
    val selectedTab by divPassRouteViewModel.selectedTab.collectAsState()

    // The Box stacks its children in order, so the tab row declared after the content is drawn
    // over it rather than pushing it down.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        AnimatedContent(
            targetState = selectedTab,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = ::tabContentTransform
        ) { tab ->
            when (tab) {
                // Indices follow the order of the labels list below: 0 is the first button and 1
                // the second. Any other selectedTab value shows an empty pane.
                0 -> {
                    FindEnPassByTrip(divPassRouteByTripViewModel, mainViewModel)
                }

                1 -> {
                    FindPassNeedByMap(mainViewModel, divPassNeedStationViewModel)
                }

                else -> {}
            }
        }

        // Both enter and exit offsets use the negated full height of the row, so it moves in from
        // and out to just above the top edge. Only the exit sets a 300 ms tween; the enter keeps
        // the default animation spec.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.TopCenter),
            visible = showSelectTab,
            enter = slideInVertically(initialOffsetY = ::negateTabOffset),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 300),
                targetOffsetY = ::negateTabOffset
            )
        ) {
            // statusBarsPadding moves the row below the system status bar, and the extra 4 dp adds
            // a small gap under it.
            SingleChoiceSegmentedButtonRow(
                Modifier
                    .statusBarsPadding()
                    .padding(top = 4.dp)
            ) {
                val items = listOf("顺路乘客", "站点需求")

                // Each button's shape comes from its index and the total count, so it depends on
                // its position in the row. The click lambda is remembered with the view model and
                // index as keys, so a new lambda is made only when one of them changes.
                items.forEachIndexed { idx, label ->
                    SegmentedButton(
                        shape = SegmentedButtonDefaults.itemShape(
                            index = idx,
                            count = items.size
                        ),
                        onClick = remember(divPassRouteViewModel, idx) {
                            { divPassRouteViewModel.updSelectedTab(idx) }
                        },
                        selected = idx == selectedTab,
                        label = {
                            Text(
                                label,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                        },
                        modifier = Modifier
                            .defaultMinSize(minWidth = 100.dp)
                            .height(36.dp),
                    )
                }
            }
        }
    }
}

/**
 * For a tab row 48 px tall, the offset is -48, which puts the row fully above its final position.
 */
private fun negateTabOffset(offset: Int) = -offset

private fun negateBackwardOffset(offset: Int) = -offset

private fun identityForwardOffset(offset: Int) = offset

private fun identityBackwardOffset(offset: Int) = offset

private fun tabContentTransform(
    transitionScope: AnimatedContentTransitionScope<Int>,
): ContentTransform {
    // Going from tab 0 to tab 1 with width 1080, the new content starts at +1080 and slides in
    // from the right while the old one ends at -1080 on the left. Going back from 1 to 0 reverses
    // both. Equal states fall into the else branch.
    return if (transitionScope.targetState > transitionScope.initialState) {
        slideInHorizontally(initialOffsetX = ::identityForwardOffset)
            .plus(fadeIn())
            .togetherWith(
                slideOutHorizontally(targetOffsetX = ::negateBackwardOffset)
                    .plus(fadeOut())
            )
    } else {
        slideInHorizontally(initialOffsetX = ::negateForwardOffset)
            .plus(fadeIn())
            .togetherWith(
                slideOutHorizontally(targetOffsetX = ::identityBackwardOffset)
                    .plus(fadeOut())
            )
    }
}

private fun negateForwardOffset(offset: Int) = -offset

/*
 * Draws a horizontal tab row whose selection is held by the caller. SmallTabBar turns each TabItem
 * into a TopTabItem, marking only the one whose index equals selectedTabIndex. A click reports
 * that index through onTabSelected, and the highlight moves only once the caller passes the new
 * index back. Each selected tab shows primary-coloured text over a short bar.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * 自定义导航栏组件
 */
@Composable
fun SmallTabBar(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .zIndex(1f),
        tonalElevation = 0.3.dp,
    ) {
        // Top alignment keeps all titles on one line, since the selected tab is taller by its
        // indicator and the 6dp gap.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(30.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With three tabs and selectedTabIndex 1, only the second tab is highlighted. An index
            // outside 0 until tabs.size, such as -1, highlights none.
            tabs.forEachIndexed { index, item ->
                TopTabItem(
                    tab = item,
                    selected = index == selectedTabIndex,
                    onClick = { onTabSelected(index) },
                )
            }
        }

    }
}

@Composable
fun TopTabItem(
    tab: TabItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // remember keeps one interaction source across recompositions. Setting indication to null
    // below removes the click ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = tab.title,
            style = MaterialTheme.typography.bodySmall.copy(
                color = if (selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface // 如果需要还可传 fontWeight
                }
            ),
        )

        // 选中标签下方的指示条
        if (selected) {
            // RoundedCornerShape(50) means 50 percent corners, so the 25 by 2dp bar gets fully
            // rounded ends. The clip comes before background so the colour is cut to that shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .width(25.dp)
                    .height(2.dp)
                    .background(MaterialTheme.colorScheme.primary),
            )
        }

    }
}

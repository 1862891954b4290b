/*
 * Shows a passenger's trips under an app bar as two tabs whose pages are swiped in a horizontal
 * pager. The selected tab index is held in an int state. Tapping a tab sets that index and
 * animates the pager to it, while a collector copies the pager's current page back into the index,
 * so swiping and tapping stay in step. Page 0 shows MyTripNoCom and page 1 shows MyTripCom, and
 * both get the shared main and start-trip view models.
 */
package top.welvanex.pinpintongqin._pass._myTrip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.appBar.MyAppBar
import top.welvanex.pinpintongqin._comm.ui.components.appBar.SmallTabBar
import top.welvanex.pinpintongqin._comm.ui.components.appBar.TabItem
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel

/**
 * 乘客 我的行程
 */
@Composable
fun MyTripScreen(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    passMyTripComNoViewModel: PassMyTripComNoViewModel,
    passMyTripComViewModel: PassMyTripComViewModel,
    passStartTripViewModel: PassStartTripViewModel,
    onNavigateToMyCommuteRoute: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val tabs =
        listOf(TabItem("待出行", 0), TabItem("已结束", 1))
    // Held with remember, so the index survives recomposition but not a configuration change; it
    // also seeds the pager's first page.
    val selectedTab = remember { mutableIntStateOf(0) }

    // 注意这里提供 pageCount（分页数量）
    val pagerState = rememberPagerState(
        initialPage = selectedTab.intValue,
        pageCount = { tabs.size } // 分页数量必须非negative
    )

    // 同步Pager和Tab的状态
    LaunchedEffect(pagerState) {
        // snapshotFlow emits each time currentPage changes. The inequality check skips a redundant
        // write, for example after tapping tab 1, when the index is already 1 by the time the
        // pager reaches page 1.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                if (selectedTab.intValue != page) {
                    selectedTab.intValue = page
                }
            }
    }

    Column(
        modifier = modifier
    ) {
        MyAppBar(
            title = "我的行程"
        )

        SmallTabBar(
            tabs = tabs,
            selectedTabIndex = selectedTab.intValue,
            onTabSelected = { index ->
                selectedTab.intValue = index
                coroutineScope.launch {
                    // animateScrollToPage suspends, so it runs in the composition-bound scope and
                    // is cancelled if the screen leaves composition.
                    pagerState.animateScrollToPage(index)
                }
            }
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize(),
        ) { page ->
            when (page) {
                // Page numbers match the order of the tabs list, so reordering tabs means
                // reordering these branches too.
                0 -> MyTripNoCom(
                    modifier = Modifier.fillMaxSize(),
                    mainViewModel = mainViewModel,
                    passMyTripComNoViewModel = passMyTripComNoViewModel,
                    passStartTripViewModel = passStartTripViewModel,
                    onNavigateToMyCommuteRoute = onNavigateToMyCommuteRoute
                )
                1 -> MyTripCom(
                    modifier = Modifier.fillMaxSize(),
                    mainViewModel = mainViewModel,
                    passMyTripComViewModel= passMyTripComViewModel,
                    passStartTripViewModel = passStartTripViewModel
                )
            }
        }
    }
}

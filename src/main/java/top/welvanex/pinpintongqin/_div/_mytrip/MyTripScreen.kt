/*
 * Builds the "my trips" screen: an app bar with a create menu, a two-tab bar and a horizontal
 * pager whose pages show pending and finished trips. The selected tab index and the pager's
 * current page are kept in step both ways: tapping a tab scrolls the pager, and swiping the pager
 * writes back to the tab index. View models are passed in from outside and handed down to the page
 * composables.
 */
package top.welvanex.pinpintongqin._div._mytrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.EditRoad
import androidx.compose.material.icons.rounded.Route
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.ui.components.appBar.DropdownItem
import top.welvanex.pinpintongqin._comm.ui.components.appBar.MyAppBar
import top.welvanex.pinpintongqin._comm.ui.components.appBar.SmallTabBar
import top.welvanex.pinpintongqin._comm.ui.components.appBar.TabItem
import top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar.BottomNavItem
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel

@Composable
fun MyTripScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    mainViewModel: MainViewModel,
    divMyTripComNoViewModel: DivMyTripComNoViewModel,
    divMyTripComViewModel: DivMyTripComViewModel,
    divStartTripViewModel: DivStartTripViewModel,
    divCreateTripOrCommuteViewModel: DivCreateTripOrCommuteViewModel,
    onNavigateToMyCommuteRoute: () -> Unit
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The second TabItem argument matches the list position, and pageCount is read from this
    // list's size, so adding a tab here also adds a pager page.
    val myTripTabContents: List<TabItem> = listOf(TabItem("待出行",0), TabItem("已结束",1))

    // Held with remember so the index survives recomposition; it starts at 0, and the pager reads
    // it as initialPage only when its state is first created.
    val selectedTab: MutableIntState = remember { mutableIntStateOf(0) }
    val pagerState: PagerState = rememberPagerState(
        initialPage = selectedTab.intValue,
        pageCount = { myTripTabContents.size },
    )

    // Keyed on pagerState, so one collector runs for the life of that pager state. snapshotFlow
    // emits whenever currentPage changes, so a swipe from page 0 to page 1 sets selectedTab to 1
    // and the tab bar highlights the second tab; the inequality check skips writing a value that
    // is already there.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (selectedTab.intValue != page) selectedTab.intValue = page
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MyAppBar(
            title = "我的行程",
            rightIcon = Icons.Rounded.Add,
            rightDropdownItems = listOf(
                DropdownItem(text = "手动创建行程", icon = Icons.Rounded.EditRoad) {
                    // Marks the shared create view model for a manual trip before calling
                    // checkLicensePlate; this lambda does no navigation itself.
                    divCreateTripOrCommuteViewModel.tripOrCommuteOperate = TripOrCommuteOperate.CREATE_TRIP
                    mainViewModel.checkLicensePlate()
                },
                DropdownItem(text = "根据通勤路线创建行程", icon = Icons.Rounded.Route) {
                    // Navigate to the commute route, popping back to the destination resolved from the graph
                    navController.navigate(BottomNavItem.DivMyCommute.route) {
                        launchSingleTop = true
                        // With inclusive set, the start destination itself is popped as well, not
                        // just the entries above it.
                        popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                        restoreState = false
                    }
                }
            )
        )

        // A tap sets the index at once and animates the pager in a coroutine, because
        // animateScrollToPage is a suspend call; the collector above then sees the same page and
        // does not write again.
        SmallTabBar(
            tabs = myTripTabContents,
            selectedTabIndex = selectedTab.intValue,
            onTabSelected = { index ->
                selectedTab.intValue = index
                coroutineScope.launch { pagerState.animateScrollToPage(index) }
            },
        )

        // The when has no else branch, so only indices 0 and 1 draw content, which matches the two
        // entries in the tab list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            when (page) {
                // The first tab's pending trips; this is the only page given the callback for
                // opening the commute route.
                0 -> MyTripComNo(
                    modifier = Modifier.fillMaxSize(),
                    mainViewModel = mainViewModel,
                    divMyTripComNoViewModel = divMyTripComNoViewModel,
                    divStartTripViewModel = divStartTripViewModel,
                    onNavigateToMyCommuteRoute = onNavigateToMyCommuteRoute
                )
                // The ended trips; it shares the same start-trip view model instance with page 0.
                1 -> MyTripCom(
                    modifier = Modifier.fillMaxSize(),
                    mainViewModel = mainViewModel,
                    divMyTripComViewModel = divMyTripComViewModel,
                    divStartTripViewModel = divStartTripViewModel
                )
            }
        }
    }
}

package top.welvanex.pinpintongqin._div._mytrip

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/** J19 the driver's upcoming and finished trips (and their paging); J20 cancelling an upcoming trip. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DivMyTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun upcomingTripsListedCancelRemovesOneMenuStartsCreate() {
        DivTestData.driver("13600000801")
        DivTestData.trip(remarks = "后备箱可放行李")
        val (shared, main) = DivTestData.sharedAndMain()
        val comNo = DivMyTripComNoViewModel().apply { sharedViewModel = shared }
        val com = DivMyTripComViewModel().apply { sharedViewModel = shared }
        val startTrip = DivStartTripViewModel(app).apply { sharedViewModel = shared }
        val create = DivCreateTripOrCommuteViewModel().apply { sharedViewModel = shared }
        rule.setContent {
            PinPinTongQinTheme(false) {
                val nav = rememberNavController()
                NavHost(nav, "myTrip") {
                    composable("myTrip") { MyTripScreen(navController = nav, mainViewModel = main,
                        divMyTripComNoViewModel = comNo, divMyTripComViewModel = com,
                        divStartTripViewModel = startTrip, divCreateTripOrCommuteViewModel = create) {} }
                    composable("myCommute") {}
                }
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("备注：后备箱可放行李"), 10_000)
        rule.onNodeWithText("空余座位 3  乘客 0").assertExists()

        // J26 entry: tapping 出发 hands the trip to the start-trip page
        rule.onNodeWithText("出发").performClick()
        assertTrue(main.showDivStartTripScreen)
        assertEquals(listOf("人民广场", "南京西路", "静安寺"), startTrip.stationsForMap.value.map { it.name })

        // J20
        rule.onNodeWithText("取消行程").performClick()
        rule.onNodeWithText("确定要取消行程吗?").assertExists()
        rule.onNodeWithText("确定").performClick()
        rule.waitUntilAtLeastOneExists(hasText("暂无待出行行程"), 10_000)
        assertEquals("取消成功", shared.topToastMsg)
        assertEquals(1, main.unReadNoticeCnt.value)
        assertTrue(main.notificationNeedRefresh)
        assertTrue(runBlocking { DivTestData.api(ApiService::class.java).getMyTripListComNo(1).data }.isNullOrEmpty())

        // the cancelled trip is listed under 已结束, without the cancel and start buttons
        rule.onNodeWithText("已结束").performClick()
        rule.waitUntilAtLeastOneExists(hasText("备注：后备箱可放行李"), 10_000)
        rule.onAllNodesWithText("取消行程").assertCountEquals(0)
    }

    @Test fun pagingAppendsNextPageAndStopsAtAShortPage() {
        DivTestData.driver("13600000802")
        repeat(12) { DivTestData.trip() }
        val (shared, _) = DivTestData.sharedAndMain()
        val vm = DivMyTripComNoViewModel().apply { sharedViewModel = shared }
        var done = false
        vm.getInitDataNoCom { done = true }
        DivTestData.awaitMain { done }
        assertEquals(10, vm.tripList.value.size)
        vm.loadMoreData()
        DivTestData.awaitMain { !vm.isLoadingMore.value && vm.tripList.value.size > 10 }
        assertEquals(12, vm.tripList.value.size)
        assertTrue(vm.noMoreData.value)
        assertFalse(vm.isLoadingMoreError.value)
    }
}

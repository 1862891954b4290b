/*
 * Covers the driver's trip lists in two ways. One test goes through MainActivity's UI to list a
 * trip, cancel it and find it again under 已结束. The other drives DivMyTripComNoViewModel directly
 * against the backend to check paging. Trips are created beforehand through DivTestData with the
 * driver's token, and each test uses its own phone number so its trips stay apart from those of
 * other tests.
 */
package top.welvanex.pinpintongqin._div._mytrip

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** From MainActivity: the driver's upcoming and finished trips (and their paging); cancelling an upcoming trip. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DivMyTripTest {
    companion object {
        /**
         * Both tests send requests to the backend, so it is started before the first one runs.
         */
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun upcomingTripListedCancelledAndThenListedAsFinished() {
        val phone = "13600000801"
        val driver = DivTestData.driver(phone)
        // This driver's only trip. Its remark identifies the trip's card on both tabs.
        DivTestData.trip(remarks = "后备箱可放行李")
        DivTestData.launchDriver(phone, driver).use { app ->
            // the home tab 待出行 lists the trip
            rule.waitFor { rule.shows("备注：后备箱可放行李") }
            // DivTestData.trip offers 3 seats, and no passenger has booked yet.
            rule.onNodeWithText("空余座位 3  乘客 0").assertExists()

            // cancelling the upcoming trip
            rule.onNodeWithText("取消行程").performClick()
            rule.onNodeWithText("确定要取消行程吗?").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("取消成功") && rule.shows("暂无待出行行程") }
            // Cancelling leaves one unread notice and flags the notice list for a reload.
            assertEquals(1, app.read { it.mainViewModel.unReadNoticeCnt.value })
            assertTrue(app.read { it.mainViewModel.notificationNeedRefresh })
            // The server no longer lists the trip as upcoming.
            assertTrue(runBlocking { DivTestData.api(ApiService::class.java).getMyTripListComNo(1).data }.isNullOrEmpty())

            // the cancelled trip is listed under 已结束, without the cancel and start buttons (once the top toast,
            // which covers the tab row, is gone)
            rule.waitFor { !rule.shows("取消成功") }
            rule.onNodeWithText("已结束").performClick()
            rule.waitFor { rule.shows("备注：后备箱可放行李") }
            // No cancel button is shown on the finished trip.
            rule.onAllNodesWithText("取消行程").assertCountEquals(0)
        }
    }

    @Test fun pagingAppendsNextPageAndStopsAtAShortPage() {
        DivTestData.driver("13600000802")
        // Twelve trips make one full page of 10 plus a short page of 2.
        repeat(12) { DivTestData.trip() }
        val shared = SharedViewModel()
        // The view model is built without any activity and given its own SharedViewModel before
        // the first load.
        val vm = DivMyTripComNoViewModel().apply { sharedViewModel = shared }
        var done = false
        // The callback sets done. awaitMain keeps idling the main looper, where the view model's
        // coroutine resumes after the request.
        vm.getInitDataNoCom { done = true }
        DivTestData.awaitMain { done }
        assertEquals(10, vm.tripList.value.size)
        vm.loadMoreData()
        // The wait checks that the list grew as well, because isLoadingMore alone may still be
        // false before the request has started.
        DivTestData.awaitMain { !vm.isLoadingMore.value && vm.tripList.value.size > 10 }
        assertEquals(12, vm.tripList.value.size)
        // The second page returned 2 items, fewer than 10, so the view model stops offering more
        // pages.
        assertTrue(vm.noMoreData.value)
        assertFalse(vm.isLoadingMoreError.value)

        // a pull to refresh offers paging again
        done = false
        // Loading again starts over at the first 10 trips and clears noMoreData.
        vm.getInitDataNoCom { done = true }
        DivTestData.awaitMain { done }
        assertEquals(10, vm.tripList.value.size)
        assertFalse(vm.noMoreData.value)
    }
}

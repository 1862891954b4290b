package top.welvanex.pinpintongqin._div._myCommute

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import top.welvanex.pinpintongqin._div._myCommute.retrofit.ApiService as RouteApi
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as MyTripApi

/** J23 the driver's commute routes: create, list, delegation, edit, make a trip from a route, delete. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DivMyCommuteTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createComposeRule()

    @Test fun routeCreatedListedDelegatedEditedTurnedIntoATripAndDeleted() {
        DivTestData.driver("13600000821")
        val (shared, main) = DivTestData.sharedAndMain()
        val routes = DivMyCommuteViewModel().apply { sharedViewModel = shared }
        val create = DivCreateTripOrCommuteViewModel().apply { sharedViewModel = shared }
        // a work route of two stations, delegated, as the create page submits it
        create.tripOrCommuteOperate = TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK
        create.onCameraChangeFinished(CameraPosition(LatLng(31.233, 121.475), 13f, 0f, 0f))
        create.confirmStationInfo("东单", "08:00")
        create.confirmStationInfo("国贸", "08:50")
        create.submitDivCreateCommuteRoute(3, 1, 0, "准时出发") { routes.addCommuteRoute(it) }
        DivTestData.awaitMain { routes.divCommuteRouteList.value.isNotEmpty() }
        assertEquals("路线创建成功", shared.topToastMsg)
        assertTrue(routes.checkIsHasRouteType(0))
        create.returnBackClear()

        rule.setContent { PinPinTongQinTheme(false) { MyCommuteScreen(mainViewModel = main, divMyCommuteViewModel = routes, divCreateTripOrCommuteViewModel = create) } }
        rule.waitUntilAtLeastOneExists(hasText("备注：准时出发"), 10_000)
        rule.onNodeWithText("空余座位 3").assertExists()

        // delegation switch → 托管提示 → off on the server and in the list
        rule.onNodeWithText("托管已开").performClick()
        rule.onNodeWithText("取消托管后系统将不再自动创建行程").assertExists()
        rule.onNodeWithText("确定").performClick()
        DivTestData.awaitMain { routes.divCommuteRouteList.value.first().isDelegate == 0 }
        rule.onNodeWithText("托管关闭").assertExists()
        assertEquals(0, runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data!!.first().isDelegate })

        // tap = edit: the create page opens with the route's stations; the edited route replaces it
        rule.onNodeWithText("备注：准时出发").performClick()
        assertEquals(TripOrCommuteOperate.DIV_MODIFY_COMMUTE to true, create.tripOrCommuteOperate to main.showCreateTripOrCommuteScreen)
        create.loadRouteData()
        assertEquals(listOf("东单", "国贸"), create.stationsForMap.value.map { it.name })
        create.onCameraChangeFinished(CameraPosition(LatLng(31.233, 121.475), 13f, 0f, 0f))
        create.submitDivModifyRoute(4, 0, "七点五十出发") { new, oldId -> routes.removeCommuteRoute(oldId); routes.addCommuteRoute(new) }
        rule.waitUntilAtLeastOneExists(hasText("备注：七点五十出发"), 10_000)
        assertEquals("修改成功", shared.topToastMsg)
        create.returnBackClear()

        // 生成行程: the route's stations become a trip
        rule.onNodeWithText("生成行程").performClick()
        assertEquals(TripOrCommuteOperate.IMPORT_CREATE_TRIP, create.tripOrCommuteOperate)
        create.loadRouteData()
        var trip: Trip? = null
        create.submitTrip(DivTestData.tomorrow, 4, "七点五十出发") { trip = it }
        DivTestData.awaitMain { trip != null }
        assertEquals(listOf("东单", "国贸"), runBlocking {
            DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!!.single().stnList.map { it.stnName } })

        // long press = delete
        rule.onNodeWithText("备注：七点五十出发").performTouchInput { longClick() }
        rule.onNodeWithText("确定要删除选中通勤路线吗?").assertExists()
        rule.onNodeWithText("确定").performClick()
        DivTestData.awaitMain { routes.divCommuteRouteList.value.isEmpty() }
        assertEquals("删除成功", shared.topToastMsg)
        rule.waitUntilAtLeastOneExists(hasText("未设置通勤路线"), 10_000)
        assertTrue(runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data }.isNullOrEmpty())
    }
}

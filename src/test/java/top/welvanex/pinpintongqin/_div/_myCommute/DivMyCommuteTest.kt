package top.welvanex.pinpintongqin._div._myCommute

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin._div.DivTestData.shows
import top.welvanex.pinpintongqin._div.DivTestData.waitFor
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin._div._myCommute.retrofit.ApiService as RouteApi
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as MyTripApi

/** From MainActivity (通勤路线 tab): J23 the driver's commute routes: create, list, delegation, edit, make a trip from a route, delete. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DivMyCommuteTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun routeCreatedListedDelegatedEditedTurnedIntoATripAndDeleted() {
        val phone = "13600000821"
        DivTestData.launchDriver(phone).use { app ->
            rule.waitFor { rule.shows("暂无待出行行程") }
            rule.onAllNodesWithText("通勤路线")[0].performClick()
            rule.waitFor { rule.shows("未设置通勤路线") }
            val routes = app.read { it.divMyCommuteViewModel }
            val create = app.read { it.divCreateTripOrCommuteViewModel }
            // a work route of two stations, delegated, as the create page submits it (and the overlay hands it to the list)
            app.onActivity {
                create.tripOrCommuteOperate = TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK
                create.onCameraChangeFinished(CameraPosition(LatLng(31.233, 121.475), 13f, 0f, 0f))
                create.confirmStationInfo("东单", "08:00")
                create.confirmStationInfo("国贸", "08:50")
                create.submitDivCreateCommuteRoute(3, 1, 0, "准时出发") { routes.addCommuteRoute(it); create.returnBackClear() }
            }
            rule.waitFor { rule.shows("备注：准时出发") && rule.shows("路线创建成功") }
            rule.onNodeWithText("空余座位 3").assertExists()
            assertTrue(app.read { routes.checkIsHasRouteType(0) })

            // delegation switch → 托管提示 → off on the server and in the list
            rule.onNodeWithText("托管已开").performClick()
            rule.onNodeWithText("取消托管后系统将不再自动创建行程").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("托管关闭") }
            assertEquals(0, runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data!!.first().isDelegate })

            // tap = edit: the create page opens over the list with the route's stations; the edited route replaces it
            rule.onNodeWithText("备注：准时出发").performClick()
            rule.waitFor { app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("国贸") }
            assertEquals(TripOrCommuteOperate.DIV_MODIFY_COMMUTE, app.read { create.tripOrCommuteOperate })
            assertEquals(listOf("东单", "国贸"), app.read { create.stationsForMap.value.map { it.name } })
            app.onActivity {
                // what the page's submit does; the overlay's callback replaces the route and closes the page
                create.submitDivModifyRoute(4, 0, "七点五十出发") { new, oldId ->
                    create.returnBackClear(); routes.removeCommuteRoute(oldId); routes.addCommuteRoute(new)
                    it.mainViewModel.showCreateTripOrCommuteScreen = false
                }
            }
            rule.waitFor { rule.shows("备注：七点五十出发") && rule.shows("修改成功") }

            // 生成行程: the route's stations become a trip
            rule.onNodeWithText("生成行程").performClick()
            rule.waitFor { app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("国贸") }
            assertEquals(TripOrCommuteOperate.IMPORT_CREATE_TRIP, app.read { create.tripOrCommuteOperate })
            var trip: Trip? = null
            app.onActivity {
                create.submitTrip(DivTestData.tomorrow, 4, "七点五十出发") { t -> trip = t; it.mainViewModel.showCreateTripOrCommuteScreen = false; create.returnBackClear() }
            }
            rule.waitFor { trip != null }
            assertEquals(listOf("东单", "国贸"), runBlocking {
                DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!!.single().stnList.map { it.stnName } })

            // long press = delete
            rule.waitFor { !rule.shows("创建成功") }
            rule.onNodeWithText("备注：七点五十出发").performTouchInput { longClick() }
            rule.onNodeWithText("确定要删除选中通勤路线吗?").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("删除成功") && rule.shows("未设置通勤路线") }
            assertTrue(runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data }.isNullOrEmpty())
        }
    }
}

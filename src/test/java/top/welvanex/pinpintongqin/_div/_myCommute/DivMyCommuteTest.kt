/*
 * Drives one driver's commute route through its whole life in MainActivity's Compose UI, checking
 * each step on screen and against the test backend through the app's Retrofit interfaces. The
 * single test signs in the driver and adds a license plate before launch. It then creates a work
 * route with the private helper, turns delegation off, edits the remark, makes a trip from the
 * route and deletes the route. The steps must run in this order, because each one acts on the
 * route the step before it left, so the list holds exactly one route throughout. View-model state
 * read through the activity confirms which mode the shared create page opened in.
 */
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
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import top.welvanex.pinpintongqin.MainActivity
import top.welvanex.pinpintongqin.retorfit.ApiService as MainApi
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin._div._myCommute.retrofit.ApiService as RouteApi
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as MyTripApi

/** From MainActivity (通勤路线 tab), through the create page and its dialogs: the driver's commute routes: create, list, delegation, edit, make a trip from a route, delete. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DivMyCommuteTest {
    /**
     * Every step below sends real requests, so the backend is started once, before any test in the
     * class runs.
     */
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    /**
     * An empty rule launches no activity itself; it attaches to the one the test starts through
     * launchDriver.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /** The create page's own steps: stations added where the map was panned to, then 下一步. */
    private fun addStationsAndGoOn(app: ActivityScenario<MainActivity>, vararg stations: Pair<String, String>) {
        // The view model is read once and reused for every station. Calling onCameraChangeFinished
        // on the activity thread places the pending station at the given coordinates in place of a
        // map gesture.
        val create = app.read { it.divCreateTripOrCommuteViewModel }
        stations.forEach { (name, time) ->
            rule.onNodeWithText("添加停靠站").performClick()
            app.onActivity { create.onCameraChangeFinished(CameraPosition(LatLng(31.233, 121.475), 13f, 0f, 0f)) }
            rule.onNodeWithText("确认添加").performClick()
            // The dialog's two editable fields are picked by index: the first takes the name, the
            // second the time (four digits, e.g. "0800"). If these fields were reordered, the
            // inputs would swap.
            rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextInput(name)
            rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[1].performTextInput(time)
            rule.onNodeWithText("确定").performClick()
        }
        // 下一步 leaves the station step for the route-information dialog that the test fills in
        // next.
        rule.onNodeWithText("下一步").performClick()
    }

    @Test fun routeCreatedListedDelegatedEditedTurnedIntoATripAndDeleted() {
        val phone = "13600000821"
        val driver = DivTestData.driver(phone)
        // driver() leaves the client signed in as this driver, so the plate is added to the
        // driver's own account before the app starts.
        runBlocking { DivTestData.api(MainApi::class.java).addLicensePlate("京A12345") }
        DivTestData.launchDriver(phone, driver).use { app ->
            rule.waitFor { rule.shows("暂无待出行行程") }
            // More than one node carries 通勤路线, so the first match is tapped.
            rule.onAllNodesWithText("通勤路线")[0].performClick()
            rule.waitFor { rule.shows("未设置通勤路线") }
            // + → 上班路线 → the create page; the menu closes
            rule.onNode(hasClickAction() and hasAnySibling(hasText("我的通勤路线"))).performClick()
            rule.onNodeWithText("上班路线").performClick()
            // Waiting for 上班路线 to disappear as well confirms that the menu closed, not only that
            // the page opened.
            rule.waitFor { rule.shows("添加停靠站") && !rule.shows("上班路线") }
            assertEquals(TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK, app.read { it.divCreateTripOrCommuteViewModel.tripOrCommuteOperate })
            addStationsAndGoOn(app, "东单" to "0800", "国贸" to "0850")
            // 路线信息: 3 seats, a remark, delegated, no trip for tomorrow
            rule.onNodeWithText("4").performClick()
            // The seat count is changed from the 4 shown to 3; 空余座位 3 in the list afterwards shows
            // that the value was saved.
            rule.onNodeWithText("3").performClick()
            rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextInput("准时出发")
            // The second toggle in the dialog is delegation, which is why the list later shows
            // 托管已开. The 不创建明日行程 label shows the other toggle is still off, and the empty trip list
            // checked after saving agrees.
            rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[1].performClick()
            rule.onNodeWithText("不创建明日行程").assertExists()
            rule.onNodeWithText("确定").performClick()
            // Waiting on both the closed page and the new remark ensures the assertions run after
            // the list has reloaded.
            rule.waitFor { !app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("备注：准时出发") }
            rule.onNodeWithText("空余座位 3").assertExists()
            assertTrue(runBlocking { DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data }.isNullOrEmpty())

            // delegation switch → 托管提示 → off on the server and in the list
            rule.onNodeWithText("托管已开").performClick()
            rule.onNodeWithText("取消托管后系统将不再自动创建行程").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("托管关闭") }
            assertEquals(0, runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data!!.first().isDelegate })

            // tap = edit: the page opens with the route's stations; the edited route replaces it in the list
            rule.onNodeWithText("备注：准时出发").performClick()
            // Waiting for 国贸 ensures the route's stations were loaded into the page in modify mode
            // before going on.
            rule.waitFor { app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("国贸") }
            assertEquals(TripOrCommuteOperate.DIV_MODIFY_COMMUTE, app.read { it.divCreateTripOrCommuteViewModel.tripOrCommuteOperate })
            rule.onNodeWithText("下一步").performClick()
            // Replacement is used because the field already holds 准时出发, and typed input would be
            // added to that text instead of replacing it.
            rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextReplacement("七点五十出发")
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { !app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("备注：七点五十出发") }
            // A list of exactly one remark shows that the edit replaced the route instead of
            // adding a second one.
            assertEquals(listOf("七点五十出发"), runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data!!.map { it.remarks } })

            // 生成行程: the route's stations become a trip
            rule.onNodeWithText("生成行程").performClick()
            rule.waitFor { app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("国贸") }
            // The same create page opens, now in IMPORT_CREATE_TRIP mode and prefilled with the
            // route's stations, so its dialog is titled 行程信息.
            assertEquals(TripOrCommuteOperate.IMPORT_CREATE_TRIP, app.read { it.divCreateTripOrCommuteViewModel.tripOrCommuteOperate })
            rule.onNodeWithText("下一步").performClick()
            rule.onNodeWithText("行程信息").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { !app.read { it.mainViewModel.showCreateTripOrCommuteScreen } }
            // single() fails if there is more than one trip, so this proves that exactly one trip
            // was made, carrying the route's two stations in order.
            assertEquals(listOf("东单", "国贸"), runBlocking {
                DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!!.single().stnList.map { it.stnName } })

            // long press = delete
            rule.waitFor { !rule.shows("创建成功") }
            // A long press on the card asks for deletion. Confirming it removes the route on the
            // server and brings back the 未设置通勤路线 empty state.
            rule.onNodeWithText("备注：七点五十出发").performTouchInput { longClick() }
            rule.onNodeWithText("确定要删除选中通勤路线吗?").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("删除成功") && rule.shows("未设置通勤路线") }
            assertTrue(runBlocking { DivTestData.api(RouteApi::class.java).getCommuteRouteList().data }.isNullOrEmpty())
        }
    }
}

/*
 * Follows one new passenger through the whole life of a commute route on MainActivity: creating it
 * through the overlay, switching invitations on, editing its arrival time and deleting it. Each
 * step is driven through the screens by their texts and then checked on the server through
 * routes(). The create overlay takes a point from the map's camera. So instead of dragging the
 * map, the test reports a camera position to passCreateCommuteViewModel and then names the point
 * in a dialog.
 */
package top.welvanex.pinpintongqin._pass._myCommute

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass.launchAsPassenger
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin._pass.tab
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.ApiService
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** From MainActivity (a new passenger sent from the empty 待出行 tab), 通勤路线 tab: a route created through the create overlay, invitations switched on, edited, deleted. */
@RunWith(RobolectricTestRunner::class)
class MyCommuteScreenTest {
    companion object {
        /**
         * Starts the shared backend once, before the class runs.
         */
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Reads page 1 of the passenger's routes from the server; a null data field counts as no
     * routes.
     */
    private fun routes() = runBlocking { PassTestData.api(ApiService::class.java).getCommuteRouteList(1).data.orEmpty() }
    /**
     * A getter, so each use looks up the dialog's text field again. It takes the first editable
     * node inside any open dialog.
     */
    private val dialogField get() = compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0]

    @Test fun routeIsCreatedSwitchedEditedAndDeleted() {
        val phone = "13800000941"
        launchAsPassenger(TestBackend.loginAs(phone, "0"), phone).use { scenario ->
            // a new passenger: no trips (去设置 leads to the routes), and no route to find drivers along
            compose.waitFor(30_000) { compose.shows("暂无待出行行程") }
            compose.onNodeWithText("去设置").performClick()
            // 去设置 opens the route list, which is still empty.
            compose.waitFor(30_000) { compose.shows("我的通勤路线") && compose.shows("未设置通勤路线") }
            compose.tab("顺路车主")
            compose.waitFor(30_000) { compose.shows("未设置通勤路线，无法查找顺路车主") }
            compose.tab("通勤路线")
            compose.waitFor(30_000) { compose.shows("未设置通勤路线") }

            // "+" → 上班路线: the create overlay; start and end set where the map was panned to (in 北京)
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
            compose.onNodeWithText("上班路线").performClick()
            // Start and end go through the same steps: open the picker, settle the camera on the
            // point at zoom 15, confirm, type a name and accept.
            listOf(Triple("设置出发地", "东单附近", LatLng(39.909, 116.417)), Triple("设置目的地", "国贸附近", LatLng(39.9095, 116.46))).forEach { (button, name, at) ->
                compose.waitFor(30_000) { compose.shows(button) }
                compose.onNodeWithText(button).performClick()
                // The camera position is reported straight to the view model; the map itself is
                // never panned here.
                scenario.onActivity { it.passCreateCommuteViewModel.onCameraChangeFinished(CameraPosition(at, 15f, 0f, 0f)) }
                compose.onNodeWithText("确认添加").performClick()
                dialogField.performTextInput(name)
                compose.onNodeWithText("确定").performClick()
            }
            compose.onNodeWithText("下一步").performClick()
            // Four digits give the arrival time, and the server keeps 0850 as 08:50.
            dialogField.performTextInput("0850")
            compose.onNodeWithText("确定").performClick()
            // Success shows as the overlay closing and the route's start name appearing in the
            // list.
            compose.waitFor(30_000) { !scenario.read { it.mainViewModel.showCreateTripOrCommuteScreen } && compose.shows("东单附近") }
            // A new route starts with invitations off, so isInvite is 0.
            assertEquals(listOf("东单附近", "国贸附近", "08:50", 0), routes().single().let { listOf(it.startName, it.endName, it.endTime, it.isInvite) })

            // invitations on, after the warning
            compose.onNodeWithText("邀请关闭").performClick()
            compose.onNodeWithText("打开后，车主可以根据此通勤路线邀请您加入行程").assertExists()
            compose.onNodeWithText("确定").performClick()
            compose.waitFor(30_000) { compose.shows("邀请打开") }
            // The server now holds isInvite 1 for the route.
            assertEquals(1, routes().single().isInvite)

            // a tap opens the route in the create overlay; the arrival time is changed
            compose.onNodeWithText("东单附近").performClick()
            compose.waitFor(30_000) { compose.shows("下一步") }
            compose.onNodeWithText("下一步").performClick()
            // Replaces the old time rather than adding to it, so 0830 becomes 08:30.
            dialogField.performTextReplacement("0830")
            compose.onNodeWithText("确定").performClick()
            compose.waitFor(30_000) { !scenario.read { it.mainViewModel.showCreateTripOrCommuteScreen } && compose.shows("修改成功") }
            // Editing the time leaves invitations switched on.
            assertEquals("08:30" to 1, routes().single().let { it.endTime to it.isInvite })

            // a long press deletes, after confirming
            compose.onNodeWithText("东单附近").performTouchInput { longClick() }
            compose.onNodeWithText("确定要删除选中通勤路线吗?").assertExists()
            compose.onNodeWithText("确定").performClick()
            compose.waitFor(30_000) { compose.shows("未设置通勤路线") }
            // The 删除成功 toast is still on screen after the list has emptied.
            assertTrue(compose.shows("删除成功"))
            assertTrue(routes().isEmpty())
        }
    }
}

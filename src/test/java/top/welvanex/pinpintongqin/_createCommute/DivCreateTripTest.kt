/*
 * Tests trip creation both through MainActivity against the test backend and directly on the view
 * model or one dialog. The activity tests pass the licence-plate gate, where the plate keyboard
 * appears while no plate is stored and the create page opens once one is. They then add stations
 * on the map, confirm the trip info, and find the new trip both in the list and on the server. The
 * direct tests check the route rules in DivCreateTripOrCommuteViewModel and the seat and remark
 * limits of InputTripInfoDialog. That dialog is hosted in a plain ComponentActivity, which the
 * @After step closes.
 */
package top.welvanex.pinpintongqin._createCommute

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertCountEquals
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import androidx.test.espresso.Espresso
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._createCommute.components.dialog.InputTripInfoDialog
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as MyTripApi
import top.welvanex.pinpintongqin.retorfit.ApiService as MainApi

/** From MainActivity: the licence-plate gate, creating a trip on the map (and the passenger's route on the same page), and the rules they rest on. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DivCreateTripTest {
    companion object {
        /**
         * Started once for the whole class, before any test signs in or reads from the server.
         */
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    /**
     * The rule sets no content; it works on whichever activity a test launches, either
     * MainActivity through DivTestData or the page set up below.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Set only by setContent; it stays null in tests launched through DivTestData, whose use
     * blocks close their own activity.
     */
    private var page: ActivityScenario<ComponentActivity>? = null
    @After fun closePage() { page?.close() }

    /** A page or dialog on its own in an empty activity (closed after the test, which frees the shared map view). */
    private fun setContent(content: @Composable () -> Unit) {
        // onActivity returns the scenario itself, so page keeps the scenario that closePage later
        // closes.
        page = ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent(content = content) }
    }

    @Config(qualifiers = "w411dp-h891dp")
    @Test fun menuCreateAsksForTheMissingPlateThenOpensTheCreatePage() {
        val phone = "13600000811"
        // use closes the launched activity when the block ends, and app.read pulls values from its
        // view models.
        DivTestData.launchDriver(phone).use { app ->
            rule.waitFor { rule.shows("暂无待出行行程") }
            // 我的行程 + → 手动创建行程 → no plate on the phone or the server: the plate keyboard
            rule.onNode(hasClickAction() and hasAnySibling(hasText("我的行程"))).performClick()
            rule.onNodeWithText("手动创建行程").performClick()
            // Without a plate, 手动创建行程 raises the plate dialog flag and leaves the create page
            // closed.
            rule.waitFor { app.read { it.mainViewModel.showInputLicensePlateDialog } }
            assertFalse(app.read { it.mainViewModel.showCreateTripOrCommuteScreen })
            // the province keyboard comes first, then letters and digits; 删除 takes the last one back
            listOf("京", "A", "1", "2", "3", "4", "9").forEach { rule.onNodeWithText(it).performClick() }
            rule.onNodeWithContentDescription("删除").performClick()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "车牌格式错误" }
            rule.onNodeWithText("5").performClick()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("车牌保存成功，请继续操作") }
            // After saving, neither the plate dialog nor the create page is open, so the entry has
            // to be chosen again.
            assertFalse(app.read { it.mainViewModel.showInputLicensePlateDialog || it.mainViewModel.showCreateTripOrCommuteScreen })
            // The saved plate is also on the server, as read back through the main API.
            assertEquals("京A12345", runBlocking { DivTestData.api(MainApi::class.java).getLicensePlate().data })

            // the plate is on the server now: the same entry (once the toast over the bar is gone) opens the create page
            rule.waitFor { !rule.shows("车牌保存成功，请继续操作") }
            rule.onNode(hasClickAction() and hasAnySibling(hasText("我的行程"))).performClick()
            rule.onNodeWithText("手动创建行程").performClick()
            // The page's hint about 2 to 8 stations marks the create page as open.
            rule.waitFor { rule.shows("您需要在行程上设置停靠站（2-8个）") }

            // The page was opened for creating a trip, not a commute route.
            assertEquals(TripOrCommuteOperate.CREATE_TRIP, app.read { it.divCreateTripOrCommuteViewModel.tripOrCommuteOperate })
            Espresso.pressBackUnconditionally()
            // Back must clear both the flag and the page's 添加停靠站 button.
            rule.waitFor { !app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && !rule.shows("添加停靠站") }
        }
    }

    @Test fun tripIsCreatedFromStationsAddedOnTheMap() {
        val phone = "13600000812"
        val driver = DivTestData.driver(phone)
        // The plate is put on the server before launch, so the gate lets this driver straight
        // through.
        runBlocking { DivTestData.api(MainApi::class.java).addLicensePlate("沪A12345") }
        DivTestData.launchDriver(phone, driver).use { app ->
            rule.waitFor { rule.shows("暂无待出行行程") }
            // 我的行程 + → 手动创建行程 (the plate is known) → the create page
            rule.onNode(hasClickAction() and hasAnySibling(hasText("我的行程"))).performClick()
            rule.onNodeWithText("手动创建行程").performClick()
            // Waiting for the menu item to go as well makes sure the next click reaches the create
            // page.
            rule.waitFor { rule.shows("您需要在行程上设置停靠站（2-8个）") && !rule.shows("手动创建行程") }
            val vm = app.read { it.divCreateTripOrCommuteViewModel }
            listOf("人民广场" to "0800", "静安寺" to "0850").forEach { (name, time) ->
                rule.onNodeWithText("添加停靠站").performClick()
                // the map stops where the user panned it (in 上海, away from other tests' trips)
                app.onActivity { vm.onCameraChangeFinished(CameraPosition(LatLng(31.233, 121.475), 15f, 0f, 0f)) }
                rule.onNodeWithText("确认添加").performClick()
                rule.onNodeWithText("停靠站信息").assertExists()
                // The dialog's first editable field takes the station name, and the second takes
                // its time as four digits.
                rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performTextInput(name)
                rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[1].performTextInput(time)
                rule.onNodeWithText("确定").performClick()
            }
            // The typed 0850 is shown on the page as 08:50.
            rule.onNodeWithText("08:50").assertExists()
            rule.onNodeWithText("下一步").performClick()
            rule.onNodeWithText("行程信息").assertExists()
            // Confirms the trip info dialog as it opens, without changing its values.
            rule.onNodeWithText("确定").performClick()

            // the page closes and the new trip heads the 待出行 list
            rule.waitFor { !app.read { it.mainViewModel.showCreateTripOrCommuteScreen } && rule.shows("空余座位 4  乘客 0") }
            val listed = runBlocking { DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!! }
            // single() also requires that the driver has exactly one trip, and the station times
            // come back from the server as HH:mm.
            assertEquals(listOf("人民广场" to "08:00", "静安寺" to "08:50"), listed.single().stnList.map { it.stnName to it.stnTime })
        }
    }

    @Test fun routeNeedsTwoStationsWithRisingTimesAndOpensTheDialogOfItsOperation() {
        val shared = SharedViewModel()
        // sharedViewModel is set before any check, because the failures below are reported through
        // its topToastMsg.
        val vm = DivCreateTripOrCommuteViewModel().apply { sharedViewModel = shared }
        // Gives the view model a map centre before stations are confirmed, as the on-page flow
        // does.
        vm.onCameraChangeFinished(CameraPosition(LatLng(31.233, 121.475), 13f, 0f, 0f))
        vm.confirmStationInfo("东单", "08:00")
        vm.checkCommuteRouteForSubmit()
        // One station cannot serve as both start and end.
        assertEquals("最少需要两个停靠站作为起终点", shared.topToastMsg)

        vm.confirmStationInfo("国贸", "07:50")
        vm.checkCommuteRouteForSubmit()
        // The second station's 07:50 is earlier than the first's 08:00, so the check names station
        // 2.
        assertEquals("第2停靠站到站时间应晚于上一站", shared.topToastMsg)
        // A failed check opens neither dialog.
        assertFalse(vm.showInputTripInfoDialog || vm.showInputRouteInfoDialog)

        // dragging 国贸 to the top puts the times in order
        vm.moveItem(1, 0)
        vm.tripOrCommuteOperate = TripOrCommuteOperate.CREATE_TRIP
        vm.checkCommuteRouteForSubmit()
        assertTrue(vm.showInputTripInfoDialog)
        // The same valid route opens the trip dialog for a trip and the route dialog for a work
        // commute.
        vm.tripOrCommuteOperate = TripOrCommuteOperate.DIV_CREATE_COMMUTE_WORK
        vm.checkCommuteRouteForSubmit()
        assertTrue(vm.showInputRouteInfoDialog)
    }

    @Test fun tripDialogOffersOneToEightSeatsAndKeepsRemarksToTwentyCharacters() {
        var confirmed: Triple<String, Int, String>? = null
        setContent {
            PinPinTongQinTheme(false) {
                // The dialog is hosted alone, and onConfirm's date, seats and remarks are
                // captured.
                InputTripInfoDialog(onConfirm = { d, s, r -> confirmed = Triple(d, s, r) }, onCancel = {}, initialSeats = 4, pRemarks = "")
            }
        }
        // A 21-character input followed by a 20-character one leaves exactly the 20-character
        // text, so nothing past twenty characters is kept.
        rule.onNode(hasSetTextAction()).performTextInput("一二三四五六七八九十一二三四五六七八九十一")
        rule.onNode(hasSetTextAction()).performTextInput("一二三四五六七八九十一二三四五六七八九十")
        // Tapping the current count, 4, opens the seat choice, which reaches 8 and has no 9.
        rule.onNodeWithText("4").performClick()
        rule.onNodeWithText("8").assertExists()
        rule.onAllNodesWithText("9").assertCountEquals(0)
        rule.onNodeWithText("2").performClick()
        rule.onNodeWithText("确定").performClick()
        assertEquals(2, confirmed!!.second)
        assertEquals("一二三四五六七八九十一二三四五六七八九十", confirmed!!.third)
        // The date defaults to today's, in ISO form.
        assertEquals(java.time.LocalDate.now().toString(), confirmed!!.first)
    }
}

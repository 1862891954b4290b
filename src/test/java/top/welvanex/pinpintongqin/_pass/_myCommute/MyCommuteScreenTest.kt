package top.welvanex.pinpintongqin._pass._myCommute

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._comm.model.TripOrCommuteOperate
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel
import top.welvanex.pinpintongqin._createCommute.retrofit.PassReqCreateCommuteRoute
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.ApiService
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi

/** J30: the passenger's commute routes: listed, invitations switched on, edit and create opened, deleted. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MyCommuteScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val rule = createComposeRule()
    private fun routes() = runBlocking { PassTestData.api(ApiService::class.java).getCommuteRouteList(1).data.orEmpty() }

    @Test fun routesAreListedSwitchedEditedCreatedAndDeleted() {
        TestBackend.loginAs("13800000941", "0")
        val routeId = runBlocking {
            PassTestData.api(CreateApi::class.java).passCreateCommuteRoute(PassReqCreateCommuteRoute(
                "08:00", "东单附近", "39.9090", "116.4170", "09:00", "国贸附近", "39.9095", "116.4600", 0)).data!!
        }
        val (shared, main) = PassTestData.sharedAndMain()
        val myCommute = MyCommuteViewModel().apply { sharedViewModel = shared }
        val create = PassCreateCommuteViewModel().apply { sharedViewModel = shared }
        rule.setContent { PinPinTongQinTheme(false) { MyCommuteScreen(mainViewModel = main, myCommuteViewModel = myCommute, passCreateCommuteViewModel = create) } }
        rule.waitUntilAtLeastOneExists(hasText("东单附近"), 10_000)

        // invitations on, after the warning
        rule.onNodeWithText("邀请关闭").performClick()
        rule.onNodeWithText("打开后，车主可以根据此通勤路线邀请您加入行程").assertExists()
        rule.onNodeWithText("确定").performClick()
        rule.waitUntilAtLeastOneExists(hasText("邀请打开"), 10_000)
        assertEquals(1, routes().single().isInvite)

        // a tap opens the route in the create screen for editing
        rule.onNodeWithText("东单附近").performClick()
        assertEquals(TripOrCommuteOperate.PASS_MODIFY_COMMUTE to routeId, create.commuteOperate to create.editPassCommuteRoute?.routeId)
        assertTrue(main.showCreateTripOrCommuteScreen)

        // "+" → 上班路线 opens it for a new work route
        main.showCreateTripOrCommuteScreen = false
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        rule.onNodeWithText("上班路线").performClick()
        assertEquals(TripOrCommuteOperate.PASS_CREATE_COMMUTE_WORK, create.commuteOperate)
        assertTrue(main.showCreateTripOrCommuteScreen)

        // a long press deletes, after confirming
        rule.onNodeWithText("东单附近").performTouchInput { longClick() }
        rule.onNodeWithText("确定要删除选中通勤路线吗?").assertExists()
        rule.onNodeWithText("确定").performClick()
        rule.waitUntilAtLeastOneExists(hasText("未设置通勤路线"), 10_000)
        assertEquals("删除成功", shared.topToastMsg)
        assertTrue(routes().isEmpty())
    }
}

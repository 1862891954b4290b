package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme

/** J24 finding en-route passengers for a trip and inviting them; J25 passenger demand stations on the map. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DivPassRouteTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createComposeRule()

    @Test fun enRoutePassengerOfMyTripIsShownOnTheMapAndInvited() {
        val driver = DivTestData.driver("13600000831")
        DivTestData.trip()
        DivTestData.passengerRoute("13600000832", driver)
        val (shared, main) = DivTestData.sharedAndMain()
        val tabs = DivPassRouteViewModel()
        val byTrip = DivPassRouteByTripViewModel().apply { sharedViewModel = shared; divPassRouteViewModel = tabs }
        val need = DivPassNeedStationViewModel().apply { sharedViewModel = shared; divPassRouteViewModel = tabs }
        rule.setContent { PinPinTongQinTheme(false) { PassRouteScreen(main, tabs, byTrip, need) } }
        DivTestData.awaitMain { byTrip.myTripListForSelect.value.isNotEmpty() }
        // what the trip dropdown does on a pick
        byTrip.onTripSelected(byTrip.myTripListForSelect.value.single())
        rule.waitUntilAtLeastOneExists(hasText("乘客 0832"), 10_000)

        // tapping the route opens it on the map (tabs hidden); the back arrow closes it
        rule.onNodeWithText("乘客 0832").performClick()
        assertTrue(byTrip.showRouteMap.value)
        assertFalse(tabs.showSelectTab.value)
        rule.onAllNodesWithContentDescription("返回")[0].performClick()
        assertFalse(byTrip.showRouteMap.value)
        assertTrue(tabs.showSelectTab.value)

        rule.onNode(isToggleable() and hasParent(hasAnyDescendant(hasText("乘客 0832"))), useUnmergedTree = true).performClick()
        rule.onNodeWithText("邀请乘客", useUnmergedTree = true).performClick()
        DivTestData.awaitMain { shared.topToastMsg == "成功向1位乘客发送邀请" }
        assertEquals(1, main.unReadNoticeCnt.value)
        assertTrue(main.notificationNeedRefresh)
    }

    @Test fun demandStationsInTheMapViewAreFetched() {
        val driver = DivTestData.driver("13600000833")
        DivTestData.passengerRoute("13600000834", driver)
        val (shared, main) = DivTestData.sharedAndMain()
        val tabs = DivPassRouteViewModel()
        val need = DivPassNeedStationViewModel().apply { sharedViewModel = shared; divPassRouteViewModel = tabs }
        rule.setContent { PinPinTongQinTheme(false) { FindPassNeedByMap(main, need) } }
        rule.waitForIdle()
        // what the locate icon does with the position it finds: the map centres on it
        need.setMyLocation(LatLng(31.233, 121.475))
        rule.waitForIdle()
        rule.onNodeWithText("站点需求").performClick()
        DivTestData.awaitMain { shared.topToastMsg.startsWith("视野范围内") }
        assertTrue(shared.topToastMsg, need.passNeedStation.value!!.any { it.lat == "31.23300" && it.lng == "121.47500" })
    }
}

/*
 * Two UI tests of the 顺路乘客 tab, each preparing data through DivTestData and then driving
 * MainActivity. The first creates a trip and a passenger's commute route along the same stations.
 * It then picks the trip in a dropdown, opens and closes the route map, and sends an invitation.
 * The second grants location permission and feeds a simulated GPS fix. It then waits until the
 * view model has fetched demand stations that include the passenger's start point. Besides the
 * screen text, the assertions read view-model state through the activity.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin.testsupport.TestBackend

/** From MainActivity (顺路乘客 tab): finding en-route passengers for a trip and inviting them; passenger demand stations on the map. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DivPassRouteTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun enRoutePassengerOfMyTripIsShownOnTheMapAndInvited() {
        val phone = "13600000831"
        val driver = DivTestData.driver(phone)
        // The trip and the route share 人民广场 → 静安寺, so the passenger is en route. passengerRoute
        // signs the driver back in before the launch.
        DivTestData.trip()
        DivTestData.passengerRoute("13600000832", driver)
        DivTestData.launchDriver(phone, driver).use { app ->
            rule.waitFor { rule.shows("取消行程") }
            rule.onAllNodesWithText("顺路乘客")[0].performClick()
            // the dropdown of my trips: open it and pick the trip
            rule.waitFor { app.read { it.divPassRouteByTripViewModel.myTripListForSelect.value }.isNotEmpty() }
            // The icon's content description is only visible in the unmerged tree. In the popup, a
            // single clickable entry is expected, and it is the trip made above.
            rule.onNode(hasClickAction() and hasAnyDescendant(hasContentDescription("Toggle dropdown")), useUnmergedTree = true).performClick()
            rule.onNode(hasClickAction() and hasAnyAncestor(isPopup())).performClick()
            // The passenger card is labelled with the last four digits of the passenger's phone
            // number.
            rule.waitFor { rule.shows("乘客 0832") }

            // tapping the route opens it on the map (tabs hidden); the back arrow closes it
            rule.onNodeWithText("乘客 0832").performClick()
            // The map flag and the hidden tab selector are checked right after the click, with no
            // wait.
            assertTrue(app.read { it.divPassRouteByTripViewModel.showRouteMap.value })
            assertFalse(app.read { it.divPassRouteViewModel.showSelectTab.value })
            // More than one node is described as 返回, so the first is used.
            rule.onAllNodesWithContentDescription("返回")[0].performClick()
            assertFalse(app.read { it.divPassRouteByTripViewModel.showRouteMap.value })
            assertTrue(app.read { it.divPassRouteViewModel.showSelectTab.value })

            // The passenger's checkbox is the toggleable node whose parent contains the card
            // label.
            rule.onNode(isToggleable() and hasParent(hasAnyDescendant(hasText("乘客 0832"))), useUnmergedTree = true).performClick()
            rule.onNodeWithText("邀请乘客", useUnmergedTree = true).performClick()
            // After one passenger is invited, the driver has one unread notice and the notice list
            // is flagged for a reload.
            rule.waitFor { rule.shows("成功向1位乘客发送邀请") }
            assertEquals(1, app.read { it.mainViewModel.unReadNoticeCnt.value })
            assertTrue(app.read { it.mainViewModel.notificationNeedRefresh })
        }
    }

    @Test fun demandStationsAroundMyLocationAreFetched() {
        val phone = "13600000833"
        val driver = DivTestData.driver(phone)
        // This driver has a passenger route to find but no trip, so the home tab shows 暂无待出行行程.
        DivTestData.passengerRoute("13600000834", driver)
        val context = RuntimeEnvironment.getApplication()
        // Location permission is granted before the launch, so the locate action can read a
        // position.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        DivTestData.launchDriver(phone, driver).use { app ->
            rule.waitFor { rule.shows("暂无待出行行程") }
            rule.onAllNodesWithText("顺路乘客")[0].performClick()
            rule.waitFor { rule.shows("站点需求") }
            // The selectable 站点需求 node is the tab. The non-selectable one with the same text,
            // tapped below, starts the fetch.
            rule.onNode(hasText("站点需求") and isSelectable()).performClick()
            // the locate icon: the map centres on the phone's position
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 31.233; longitude = 121.475; time = System.currentTimeMillis() })
            rule.onNodeWithContentDescription("获取位置").performClick()
            rule.waitFor { app.read { it.divPassNeedStationViewModel.myLocation.value } != null }
            rule.onNode(hasText("站点需求") and !isSelectable()).performClick()
            // the stations flash on the map (and are cleared after): the one at 人民广场 is among them
            rule.waitFor { app.read { it.divPassNeedStationViewModel.passNeedStation.value }?.any { s -> s.lat == "31.23300" && s.lng == "121.47500" } == true }
            // Matched as a substring, since the rest of the message depends on how many stations
            // are found.
            rule.waitFor { rule.shows("视野范围内有", substring = true) }
        }
    }
}

/*
 * Checks the passenger's ride overlay on MainActivity. A position the driver sends for the trip
 * through the API is polled back by passStartTripViewModel and drawn as the car marker on the map.
 * The test reads the view model's state and the map's markers directly, finding the MapView by
 * walking the activity's view tree with mapView().
 */
package top.welvanex.pinpintongqin._pass._startTrip

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengersLocationRequest
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass.launchAsPassenger
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin._pass.tab
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin._div._startTrip.retrofit.ApiService as DivStartTripApi

/** From MainActivity, a trip on the 待出行 tab opens the ride overlay, which polls the driver's position and puts the car on the map. */
@RunWith(RobolectricTestRunner::class)
class PassStartTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Searches depth-first. It returns this view if it is a MapView, otherwise the first MapView
     * found among its children in order, or null when there is none.
     */
    private fun View.mapView(): MapView? = this as? MapView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).mapView() } }

    @Test fun rideScreenPollsTheDriverAndPutsTheCarOnTheMap() {
        val (driver, tripId) = PassTestData.driverTrip("13800000911")
        // the driver shares a position on the way
        runBlocking { PassTestData.api(DivStartTripApi::class.java).getPassengersLocation(PassengersLocationRequest(tripId, "23.12500;113.32650")) }
        launchAsPassenger(PassTestData.bookedPassenger("13800000912", driver, tripId), "13800000912").use { scenario ->
            compose.tab("待出行")
            compose.waitFor(30_000) { compose.shows("广州塔") }
            compose.onNodeWithText("广州塔").performClick()

            // Tapping a station of the trip opens the overlay.
            assertTrue(scenario.read { it.mainViewModel.showPassStartTripScreen })
            val startTrip = scenario.read { it.passStartTripViewModel }
            // The stations come in trip order, from first to last.
            assertEquals(listOf("天河体育中心", "广州塔"), startTrip.stationsForMap.value.map { it.name })
            // Waits for a poll to bring back the driver's position.
            compose.waitFor(30_000) { startTrip.driverLatLng.value != null }
            assertEquals(LatLng(23.125, 113.3265), startTrip.driverLatLng.value)

            val map = scenario.read { it.window.decorView.mapView()!!.map }
            // Three markers: one for each station plus one for the car.
            compose.waitFor(30_000) { map.markers.size == 3 }
            assertEquals(setOf("天河体育中心", "广州塔", null), map.markers.map { it.title }.toSet())
            // The car is the only marker without a title, and it sits at the position the driver
            // sent.
            assertEquals(LatLng(23.125, 113.3265), map.markers.single { it.title == null }.position)

            compose.onNodeWithContentDescription("返回").performClick()
            assertFalse(scenario.read { it.mainViewModel.showPassStartTripScreen })
        }
    }
}

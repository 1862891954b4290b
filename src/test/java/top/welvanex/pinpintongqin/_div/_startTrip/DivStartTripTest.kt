/*
 * Exercises the driver's start-trip overlay from MainActivity with a passenger booked on the trip
 * and sharing a position. Setup creates a trip, books a passenger through the passenger-side
 * interface and grants location permission. The test opens the overlay, checks the passenger card
 * and the position brought by the first poll, and sends the start notice. It then turns on
 * location sharing and feeds GPS fixes through Robolectric's LocationManager shadow. After the
 * overlay closes, it signs in as the passenger to read back the driver's shared position, then as
 * the driver to check that the trip is marked as noticed.
 */
package top.welvanex.pinpintongqin._div._startTrip

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin.testsupport.read
import top.welvanex.pinpintongqin.testsupport.shows
import top.welvanex.pinpintongqin.testsupport.waitFor
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerLocation
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as MyTripApi

/** From MainActivity: starting a trip — its passengers, the start notice, the driver's own position
 *  (fixes under 10 m from the last one are dropped), shared with the passengers, and their polled positions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DivStartTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Builds a GPS fix at the given coordinates, stamped with the current time.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
    }

    @Test fun startOpensTheTripWithPassengersNoticeOwnPositionSharedEveryFiveSeconds() {
        val phone = "13600000841"
        val driver = DivTestData.driver(phone)
        val tripId = DivTestData.trip()
        // The passenger books the whole trip (stations 0-2), 2 seats at 30, and shares the 南京西路
        // coordinates as "lat;lng".
        val (passenger, bookingId) = DivTestData.bookedPassengerAt("13600000842", driver, tripId, "31.22950;121.45900")
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        DivTestData.launchDriver(phone, driver).use { app ->
            rule.waitFor { rule.shows("出发") }
            rule.onNodeWithText("出发").performClick()
            // The card shows the phone's last four digits, the 2 booked seats and the price of 30.
            rule.waitFor { rule.shows("尾号0842  2座  30元") }
            rule.onNodeWithText("08:00 人民广场 → 08:50 静安寺").assertExists()
            rule.waitFor { rule.shows("别忘了线下收取乘客车费哦") }
            // the first poll brings the passenger's position
            val vm = app.read { it.divStartTripViewModel }
            rule.waitFor { app.read { vm.passengersLatLng.value }.isNotEmpty() }
            // The shared "31.22950;121.45900" arrives as the doubles 31.2295 and 121.459, keyed by
            // the booking id.
            assertEquals(listOf(PassengerLocation(bookingId, 31.2295, 121.459)), app.read { vm.passengersLatLng.value })

            // the notice button (after the back arrow, beside the two toggles) → 提醒乘客您已出发 → 确定
            rule.onAllNodes(hasClickAction() and !isToggleable() and hasAnySibling(isToggleable()))[1].performClick()
            rule.onNodeWithText("提醒乘客您已出发").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { rule.shows("出发通知发送成功") }

            // share toggle → 共享位置提醒 → 确定: tracking starts and the position is shared
            rule.onAllNodes(isToggleable())[1].performClick()
            rule.onNodeWithText("共享位置给乘客").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { app.read { vm.isLocationSharing.value } }
            shadowOf(locationManager).simulateLocation(fix(31.23300, 121.47500))
            rule.waitFor { app.read { vm.myUpdateLocation } != null }
            // about 4 m away: jitter, not taken; about 22 m away: taken
            shadowOf(locationManager).simulateLocation(fix(31.23303, 121.47503))
            // This lets the UI settle once before asserting that the nearby fix left the stored
            // position unchanged.
            rule.waitFor { true }
            assertEquals(LatLng(31.233, 121.475), app.read { vm.myUpdateLocation })
            shadowOf(locationManager).simulateLocation(fix(31.23320, 121.47500))
            rule.waitFor { app.read { vm.myUpdateLocation } == LatLng(31.2332, 121.475) }

            // the next poll (5 s later) carries it to the server; the passenger sees it
            Thread.sleep(6_000)
            app.onActivity { it.onBackPressedDispatcher.onBackPressed() } // the overlay closes, polling stops
            rule.waitFor { !app.read { it.mainViewModel.showDivStartTripScreen } }
            assertFalse(rule.shows("尾号0842  2座  30元"))
        }
        DivTestData.use(passenger)
        // The passenger asks with no position of its own and gets back the driver's last shared
        // position.
        val seen = runBlocking { DivTestData.api(DivTestData.PassengerSide::class.java)
            .shareMyLocation(mapOf("myTripId" to bookingId, "myLocation" to null, "driverTripId" to tripId)) }
        assertEquals(mapOf("lat" to 31.2332, "lng" to 121.475), seen["data"])
        // The start notice marks the driver's trip as noticed ("1").
        assertEquals("1", runBlocking { DivTestData.use(driver); DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!!.single().isNoticed })
    }
}

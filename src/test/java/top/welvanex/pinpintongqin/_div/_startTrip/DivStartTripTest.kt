package top.welvanex.pinpintongqin._div._startTrip

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.welvanex.pinpintongqin._div.DivTestData
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengerLocation
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as MyTripApi

/** J26 starting a trip: its passengers, the start notice, the driver's shared position and the passengers' polled positions. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DivStartTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
    }

    @Test fun passengersListedNoticeSentPositionsExchangedEveryFiveSeconds() {
        val driver = DivTestData.driver("13600000841")
        val tripId = DivTestData.trip()
        val (passenger, bookingId) = DivTestData.bookedPassengerAt("13600000842", driver, tripId, "31.22950;121.45900")
        val (shared, _) = DivTestData.sharedAndMain()
        val vm = DivStartTripViewModel(app).apply { sharedViewModel = shared }
        // what the 出发 button of an upcoming trip hands over
        val trip = runBlocking { DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!!.single() }
        vm.initStationsForMap(trip.stnList)
        vm.updIsComplete(false)
        vm.updIsNoticed(trip.isNoticed == "1")
        vm.updMyTripId(trip.tripId)
        rule.setContent { PinPinTongQinTheme(false) { DivStartTripScreen(vm, {}, {}) } }

        rule.waitUntilAtLeastOneExists(hasText("尾号0842  2座  30元"), 10_000)
        rule.onNodeWithText("08:00 人民广场 → 08:50 静安寺").assertExists()
        assertEquals("别忘了线下收取乘客车费哦", shared.topToastMsg)
        // the first poll brings the passenger's position
        DivTestData.awaitMain { vm.passengersLatLng.value.isNotEmpty() }
        assertEquals(listOf(PassengerLocation(bookingId, 31.2295, 121.459)), vm.passengersLatLng.value)

        vm.sendStartTripNotice {}
        DivTestData.awaitMain { shared.topToastMsg == "出发通知发送成功" }

        // tracking: fixes come from the platform; one under 10 m from the last (GPS jitter) is not taken
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        assertTrue(vm.myLocationTracking())
        shadowOf(locationManager).simulateLocation(fix(31.23300, 121.47500))
        DivTestData.awaitMain { vm.myUpdateLocation != null }
        shadowOf(locationManager).simulateLocation(fix(31.23303, 121.47503)) // about 4 m
        DivTestData.awaitMain { true }
        assertEquals(LatLng(31.233, 121.475), vm.myUpdateLocation)
        shadowOf(locationManager).simulateLocation(fix(31.23320, 121.47500)) // about 22 m
        DivTestData.awaitMain { vm.myUpdateLocation == LatLng(31.2332, 121.475) }
        // sharing: the next poll (5 s later) carries the driver's position to the server
        vm.shareMyLocation()
        Thread.sleep(6_000)
        vm.returnBackClear()
        DivTestData.use(passenger)
        val seen = runBlocking { DivTestData.api(DivTestData.PassengerSide::class.java)
            .shareMyLocation(mapOf("myTripId" to bookingId, "myLocation" to null, "driverTripId" to tripId)) }
        assertEquals(mapOf("lat" to 31.2332, "lng" to 121.475), seen["data"])
        assertEquals("1", runBlocking { DivTestData.use(driver); DivTestData.api(MyTripApi::class.java).getMyTripListComNo(1).data!!.single().isNoticed })
    }
}

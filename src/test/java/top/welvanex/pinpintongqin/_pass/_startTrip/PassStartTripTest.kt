package top.welvanex.pinpintongqin._pass._startTrip

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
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
import top.welvanex.pinpintongqin.LifecycleAwareMapViewManager
import top.welvanex.pinpintongqin._div._startTrip.retrofit.PassengersLocationRequest
import top.welvanex.pinpintongqin._pass.PassTestData
import top.welvanex.pinpintongqin._pass._myTrip.MyTripScreen
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel
import top.welvanex.pinpintongqin.testsupport.TestBackend
import top.welvanex.pinpintongqin.ui.theme.PinPinTongQinTheme
import top.welvanex.pinpintongqin._div._startTrip.retrofit.ApiService as DivStartTripApi

/** J29: from an upcoming trip the passenger opens the ride screen, which polls the driver's position and puts the car on the map. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PassStartTripTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.ensureStarted() }
    }

    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun rideScreenPollsTheDriverAndPutsTheCarOnTheMap() {
        val (driver, tripId) = PassTestData.driverTrip("13800000911")
        // the driver shares a position on the way
        runBlocking { PassTestData.api(DivStartTripApi::class.java).getPassengersLocation(PassengersLocationRequest(tripId, "23.12500;113.32650")) }
        PassTestData.bookedPassenger("13800000912", driver, tripId)

        val (shared, main) = PassTestData.sharedAndMain()
        val comNo = PassMyTripComNoViewModel(app).apply { sharedViewModel = shared }
        val com = PassMyTripComViewModel(app).apply { sharedViewModel = shared }
        val startTrip = PassStartTripViewModel(app).apply { sharedViewModel = shared }
        lateinit var lifecycle: Lifecycle
        rule.setContent {
            lifecycle = LocalLifecycleOwner.current.lifecycle
            PinPinTongQinTheme(false) {
                Box {
                    MyTripScreen(mainViewModel = main, passMyTripComNoViewModel = comNo, passMyTripComViewModel = com,
                        passStartTripViewModel = startTrip, onNavigateToMyCommuteRoute = {})
                    // as MainContent shows the overlay
                    if (main.showPassStartTripScreen) {
                        PassStartTripScreen(startTrip, onArrowBackClick = {
                            main.showPassStartTripScreen = false
                            startTrip.returnBackClear()
                        }, onLocPermissionDenied = { main.showRequestLocExplainDialog = true })
                    }
                }
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("广州塔"), 10_000)
        rule.onNodeWithText("广州塔").performClick()

        assertTrue(main.showPassStartTripScreen)
        assertEquals(listOf("天河体育中心", "广州塔"), startTrip.stationsForMap.value.map { it.name })
        rule.waitUntil(10_000) { startTrip.driverLatLng.value != null }
        assertEquals(LatLng(23.125, 113.3265), startTrip.driverLatLng.value)

        val map = LifecycleAwareMapViewManager.getMapView(app, lifecycle).map
        rule.waitUntil(10_000) { map.markers.size == 3 }
        assertEquals(setOf("天河体育中心", "广州塔", null), map.markers.map { it.title }.toSet())
        assertEquals(LatLng(23.125, 113.3265), map.markers.single { it.title == null }.position)

        rule.onNodeWithContentDescription("返回").performClick()
        assertFalse(main.showPassStartTripScreen)
    }
}

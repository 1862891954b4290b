/*
 * Checks that TencentLocationService turns platform GPS fixes into TencentLocation reports for its
 * success callback, whether asked once or continuously. Each fix goes through the shadow
 * LocationManager, and the main looper is then idled so callbacks run before the assertions. A
 * single request must take one fix only, and continuous updates must take every fix until
 * stopLocationUpdates. The failure callback must stay unused throughout.
 */
package top.welvanex.pinpintongqin._comm

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tencent.map.geolocation.TencentLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TencentLocationService reports the positions the platform gives, single and continuous, and stops on request. */
@RunWith(RobolectricTestRunner::class)
class TencentLocationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The shadow of this same LocationManager injects the fixes, so they reach the service's
     * listeners.
     */
    private val platform = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
    }

    private fun simulate(lat: Double, lng: Double) {
        shadowOf(platform).simulateLocation(fix(lat, lng))
        // Callbacks are delivered through the main looper; idling it runs them before the caller
        // checks the list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun reportsPlatformPositionsSingleAndContinuousUntilStopped() {
        // Permissions, location services and the GPS provider all have to be on before the service
        // receives fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(platform).setLocationEnabled(true)
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val got = mutableListOf<TencentLocation>()
        val failures = mutableListOf<String>()
        val service = TencentLocationService(app, { got.add(it) }, { failures.add(it) })
        assertTrue(service.isGpsEnabled())

        // a single request answers with the next fix only
        service.getSingleLocation()
        simulate(39.90874, 116.39751)
        // This second fix comes after the single request has been answered, so it is not reported.
        simulate(39.91000, 116.40000)
        assertEquals(1, got.size)
        assertEquals(39.90874, got[0].latitude, 1e-9)
        assertEquals(116.39751, got[0].longitude, 1e-9)
        // Each report carries a city name for its position.
        assertEquals("北京市", got[0].city)

        // continuous updates report every fix until stopped
        service.startLocationUpdates()
        simulate(31.23970, 121.49970)
        simulate(31.24000, 121.50000)
        assertEquals(listOf(31.23970, 31.24000), got.drop(1).map { it.latitude })
        assertEquals("上海市", got.last().city)
        service.stopLocationUpdates()
        simulate(31.25000, 121.51000)
        // Three reports in all, one single and two continuous; the fix after stopping adds none.
        assertEquals(3, got.size)
        assertTrue(failures.isEmpty())
    }
}

package top.welvanex.pinpintongqin.network

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqCreateTrip
import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation
import top.welvanex.pinpintongqin._login.retrofit.ResLogin
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqForSearchDivTripByRoute
import top.welvanex.pinpintongqin.testsupport.TestBackend
import java.time.LocalDate
import top.welvanex.pinpintongqin._createCommute.retrofit.ApiService as CreateApi
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService as DivTripApi
import top.welvanex.pinpintongqin._notification.retrofit.ApiService as NoticeApi
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService as PassDivTripApi
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.ApiService as PassTripApi

/** A driver's trip and a passenger joining it, through the app's own ApiService interfaces and RetrofitClient. */
// In Robolectric's sandbox: a failed suspend call in a plain JUnit test makes kotlinx-coroutines
// initialise android.os.Build in the system class loader, which breaks every later Robolectric test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendTripTest {
    init { TestBackend.ensureStarted() }
    private fun <T> api(c: Class<T>): T = RetrofitClient.client.create(c)
    private fun use(u: ResLogin) = RetrofitClient.updateAuthToken(u.tokenForLogin, u.userId)

    @Test fun driverCreatesTripPassengerAppliesDriverAcceptsBothSeeNotices() = runBlocking {
        val date = LocalDate.now().plusDays(1).toString()
        val driver = TestBackend.loginAs("13800000021", "1")
        val created = api(CreateApi::class.java).divCreateTrip(ReqCreateTrip(date, "08:00:00", "08:50:00", 3, "东单", "国贸", "",
            listOf(ReqStation("东单", "08:00:00", "39.90850", "116.41800"), ReqStation("建国门", "08:20:00", "39.90700", "116.43500"),
                ReqStation("国贸", "08:50:00", "39.90900", "116.46100"))))
        assertNull(created.message)
        val trips = api(DivTripApi::class.java).getMyTripListComNo(1).data!!
        assertEquals(listOf(created.data), trips.map { it.tripId })
        assertEquals(listOf("08:00", "08:20", "08:50"), trips[0].stnList.map { it.stnTime })

        // the passenger finds the trip by a route from near 东单 to near 国贸 and applies for 2 seats at 30
        val passenger = TestBackend.loginAs("13800000022", "0")
        val found = api(PassDivTripApi::class.java).getPassDivTripListByRoute(ReqForSearchDivTripByRoute(
            "route", "", "08:00", "39.9090", "116.4170", "09:00", "39.9095", "116.4600", 1)).data!!.single()
        assertEquals("东单" to "国贸", found.startStationName to found.endStationName)
        assertEquals("剩余座位不足", api(PassDivTripApi::class.java).applyJoinDivTrip(ReqApplyJoinTrip(found.tripId, found.stationToStationId, 4, 30)).message)
        assertNull(api(PassDivTripApi::class.java).applyJoinDivTrip(ReqApplyJoinTrip(found.tripId, found.stationToStationId, 2, 30)).message)

        // the driver sees the application (type 51, pending) and accepts it
        use(driver)
        val toDriver = api(NoticeApi::class.java).getNotificationList("ALL", 1).data!!.single()
        assertEquals(listOf("51", "0", "2@30元", passenger.userId), listOf(toDriver.notificationType, toDriver.status.toString(), toDriver.notificationInfo, toDriver.senderUserId))
        val accepted = api(NoticeApi::class.java).acceptPassJoinTripApply(toDriver.notificationId)
        assertEquals(1, accepted.data!!.status)
        assertEquals(2, api(DivTripApi::class.java).getMyTripListComNo(1).data!!.single().passenger)

        // the passenger's own notice (type 01) now reads accepted, and the seats are booked
        use(passenger)
        val toPassenger = api(NoticeApi::class.java).getNotificationList("ALL", 1).data!!.single()
        assertEquals(listOf("01", "1", "0", "东单", "国贸"), listOf(toPassenger.notificationType, toPassenger.status.toString(),
            toPassenger.senderUserId, toPassenger.startStationName, toPassenger.endStationName))
        val booked = api(PassTripApi::class.java).getMyTripListComNo(1).data!!.single()
        assertEquals(listOf(created.data, "2", "30"), listOf(booked.divTripId, booked.bookSeat.toString(), booked.price.toString()))
    }
}

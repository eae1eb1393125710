package ru.zenrodor.velorent.core

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.core.receivers.SmsBroadcastReceiver
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.testing.StandInRule
import standin.State

/**
 * Rules of the core layer that the API tests do not reach: what RetrofitCreator adds to every
 * request, the registration flag, a running order joined with its payment entry, and the SMS
 * code pattern.
 */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    @get:Rule val standIn = StandInRule()

    private val repositories = RepositoriesModule()
    private val preferences by lazy { repositories.preferencesRepository(standIn.context) }
    private val location = repositories.provideLocationRepository()
    private val api by lazy {
        RetrofitModule().provideApiRetrofit(preferences, location, repositories.provideLocaleRepository(standIn.context))
    }

    /** A running order starts location tracking; WorkManager's statics must not outlive this test's App. */
    @After fun dropWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun sessionCookieAndLocationTravelWithEveryRequest() {
        standIn.signIn()
        val vehicles = repositories.provideVehiclesRepository(api)
        // Next to Theatre Square (station 2); the user has sent no track, so only the headers tell.
        location.setLocation(GeoPoint(55.7600, 37.6187))

        assertEquals(2, vehicles.getOrders().blockingFirst().nearestStation)
        val cookie = preferences.getCookie()!!
        assertTrue(cookie, cookie.startsWith("JSESSIONID="))

        // The server opens a new session for a request without the cookie; the same one means it was sent back.
        location.setLocation(GeoPoint(55.7539, 37.6208))
        assertEquals(1, vehicles.getOrders().blockingFirst().nearestStation)
        assertEquals(cookie, preferences.getCookie())
    }

    @Test
    fun doneStepMarksTheRegistrationConfirmedWhereTheSettingsReadIt() {
        standIn.signIn()
        preferences.isRegistrationConfirmed = false

        InteractorsModule().provideUserInteractor(api, preferences).getUserStatus(false).blockingGet()

        assertTrue(PreferencesRepositoryImpl(standIn.context).isRegistrationConfirmed)
    }

    @Test
    fun runningOrderIsShownWithItsPaymentEntry() {
        standIn.signIn()
        val state = standIn.server.state
        synchronized(state) { state.payDebt(State.SEED_PHONE) }
        val vehicles = InteractorsModule().provideVehiclesInteractor(repositories.provideVehiclesRepository(api), preferences)
        val bike = vehicles.getVehiclesByStation(1).blockingGet().vehicles.first { it.id == 101 }
        val order = vehicles.makeOrder(listOf(OrderVehicleData(bike.id, 1, bike.tariff, listOf(), bike.name))).blockingFirst()
        vehicles.proceedOrders(listOf(order)).blockingGet()
        vehicles.sendSlotUnlockByOrderId(order.id).blockingGet()
        val published = vehicles.getActiveOrderStatePublisher().map { it.second }.filter { it.isNotEmpty() }.test()

        vehicles.startOrderStateTimer()
        vehicles.startActiveOrderStateTimer()
        val end = System.currentTimeMillis() + 15000
        while (published.valueCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        vehicles.stopActiveOrderStateTimer()
        vehicles.unsubscribeOrderState()

        // Without its payment entry an order in progress would be due at once; with it, it shows
        // the booked minutes and the cost counted so far.
        val shown = published.values().first().single()
        assertEquals(order.id, shown.id)
        assertEquals(101, shown.vehicle?.id)
        assertEquals(10, shown.orderMinutes)
        assertEquals(50.0, shown.orderCost!!, 0.001)
        assertEquals(2, shown.tariffs?.size)
    }

    @Test
    fun smsCodeAndHexSessionAreTakenFromTheRetrieverBroadcast() {
        val received = mutableListOf<Pair<String, String>>()
        val receiver = SmsBroadcastReceiver().apply {
            listener = object : SmsBroadcastReceiver.Listener {
                override fun onSMSReceived(otp: String, session: String) { received += otp to session }
                override fun onTimeOut() {}
            }
        }
        fun broadcast(text: String) = receiver.onReceive(standIn.context, Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, text)
        }))

        broadcast("Your code 481516\n#3F9A FA+9qCX9VSu")
        broadcast("Your code is on its way")
        assertEquals(listOf("481516" to "3F9A"), received)
    }
}

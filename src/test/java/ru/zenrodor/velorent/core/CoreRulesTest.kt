package ru.zenrodor.velorent.core

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.receivers.SmsBroadcastReceiver
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.testing.StandInRule

/**
 * Rules of the core layer that the API tests do not reach: what RetrofitCreator adds to every
 * request, the registration flag, and the SMS code pattern.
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

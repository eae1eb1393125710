/*
 * Checks that a request which cannot connect marks the shared ConnectionStateMonitor as failing,
 * and that NoInternetActivity then stays open after a successful request alone. The screen
 * finishes only once a network callback also reports the network. Two station interactors come
 * from the same module chain: one is built before the base URL points at a closed local port and
 * one after. The test watches the monitor's connectionStates stream throughout. The monitor is a
 * singleton, so its fields are reset first, and the main looper is pumped by hand because the
 * screen's work runs on it.
 */
package ru.zenrodor.velorent.background

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.common.NoInternetActivity
import unnamed.ConnectionStateMonitor

/**
 * The connection monitor as the app joins it: the Retrofit client reports every request, the
 * screens listen from onResume. A request that cannot connect takes the app offline; the
 * NoInternetActivity screen closes once requests get through and the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionMonitorJobTest {

    @get:Rule val standIn = StandInRule()

    @Test
    fun failedConnectionHoldsTheOfflineScreenUntilRequestsAndNetworkAreBack() {
        // The monitor outlives tests, so it is put back to an all-ok state with no recorded
        // failure, and fromBackground() is called, before anything subscribes.
        val monitor = ConnectionStateMonitor.getInstance().apply {
            state = ConnectionStateMonitor.ConnectionState(true, true)
            lastRequestFailed = null
            fromBackground()
        }
        val repositories = RepositoriesModule()
        val preferences = repositories.preferencesRepository(standIn.context)
        fun stationsAt() = InteractorsModule().provideStationsInteractor(repositories.provideStationsRepository(
            RetrofitModule().provideApiRetrofit(preferences, repositories.provideLocationRepository(), repositories.provideLocaleRepository(standIn.context))))
        val online = stationsAt()
        preferences.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val offline = stationsAt()
        val here = GeoPoint(55.75, 37.62)
        // test() subscribes a TestObserver; values().last() then reads the newest state after each
        // step.
        val states = monitor.connectionStates.test()

        // Only the state the failure leaves behind is checked; awaitTerminalEvent just blocks
        // until the request ends either way.
        offline.getStations(10, 0, here, 1000).test().awaitTerminalEvent()
        assertFalse(states.values().last().requestsOk)
        assertFalse(states.values().last().isAllOk())

        // BaseActivity opens this screen on such a state; it listens to the monitor 3 s after resuming.
        val screen = Robolectric.buildActivity(NoInternetActivity::class.java).setup()
        // 3.5 s is more than the 3 s delay, so the screen already listens when the good request
        // arrives.
        idleFor(3500)

        // blockingGet throws if the request fails, so getting past it shows the working client got
        // through.
        online.getStations(10, 0, here, 1000).blockingGet()
        assertTrue(states.values().last().requestsOk)
        idleFor(100)
        // A successful request alone must not finish the screen; the network half of the state
        // comes only from the callback below.
        assertFalse(screen.get().isFinishing)

        // The network callback registered in onResume hears the network back.
        val connectivity = standIn.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callbacks = shadowOf(connectivity).networkCallbacks
        // Exactly one callback must be registered; a second registration would break this count.
        assertEquals(1, callbacks.size)
        // The callback is invoked directly with a Network of net id 1, as the system would do on
        // reconnect.
        callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertTrue(states.values().last().isAllOk())
        // Finishing can land on a later looper pass, so the loop polls every 20 ms for up to 10 s
        // and then asserts instead of hanging.
        val end = System.currentTimeMillis() + 10000
        while (!screen.get().isFinishing && System.currentTimeMillis() < end) idleFor(20)
        assertTrue(screen.get().isFinishing)
        // Takes the activity through pause, stop and destroy so it ends destroyed, like a closed
        // screen.
        screen.pause().stop().destroy()
    }

    /**
     * Runs queued main-looper tasks and sleeps 20 ms in a loop until the time is up. The do-while
     * idles at least once, even for 0. The real sleep lets network and Rx threads progress
     * meanwhile.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}

package ru.zenrodor.velorent.ui.splash

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.assertStarted
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.common.NotificationActivity
import standin.State

/** Where the launcher activity sends the user. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule val standIn = StandInRule()

    @Before
    fun grantLocation() {
        // Granted on the Application shadow, so every test runs the splash with location
        // permission already held.
        shadowOf(standIn.context as android.app.Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * setup() takes the activity through create, start and resume; by default the intent carries
     * no extras.
     */
    private fun splash(intent: Intent = Intent(standIn.context, SplashActivity::class.java)) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    @Test
    fun withoutStoredLoginSetupOpensOnce() {
        val splash = splash()
        val setup = nextStarted()
        assertStarted(setup, SetupActivity::class.java)
        // The default of true means this assertion passes only when the extra is explicitly set to
        // false; a missing extra fails it.
        assertFalse(setup.getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, true))
        assertTrue(splash.isFinishing)
        // verifyToken ran once: a held permission used to run it (and start setup) twice
        assertEquals(null, shadowOf(standIn.context as android.app.Application).nextStartedActivity)
    }

    @Test
    fun storedLoginWithValidTokenOpensTheMap() {
        standIn.signIn()
        splash()
        assertStarted(nextStarted(), MainActivity::class.java)
        // Shows the token was actually checked against the server rather than accepted from
        // storage alone.
        assertTrue(standIn.server.requests.any { it.path == "oauth/check_token" })
    }

    @Test
    fun unauthorizedOpensSetupWithoutLogin() {
        standIn.signIn()
        // Replaces the token stored by signIn with one the test expects the check to reject.
        PreferencesRepositoryImpl(standIn.context).auth = AuthToken("stale", "stale", "Bearer", 1)
        splash()
        val setup = nextStarted()
        assertStarted(setup, SetupActivity::class.java)
        assertFalse(setup.getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, true))
    }

    @Test
    fun pushMessageOpensTheNotificationScreen() {
        val intent = Intent(standIn.context, SplashActivity::class.java)
            .putExtra("message", """{"title":"Ride","subtitle":"Your ride has ended"}""")
        // Splash finishes in onCreate, so the system goes no further with it
        Robolectric.buildActivity(SplashActivity::class.java, intent).create()
        val shown = nextStarted()
        assertStarted(shown, NotificationActivity::class.java)
        assertEquals("Your ride has ended", shown.getStringExtra(NotificationActivity.BUNDLE_NOTIFICATION_MESSAGE))
    }

    @Test
    fun timeoutShowsErrorAndRefreshTriesAgain() {
        // A server that takes connections and never answers: the client's read times out.
        val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // A copy-on-write list, because the accept thread adds sockets while the test thread reads
        // the size.
        val held = CopyOnWriteArrayList<Socket>()
        // close() makes the pending accept throw; runCatching swallows that and the loop then
        // stops on isClosed. Being a daemon, the thread cannot keep the JVM alive.
        Thread { while (!silent.isClosed) runCatching { held += silent.accept() } }.apply { isDaemon = true }.start()
        try {
            standIn.signIn()
            PreferencesRepositoryImpl(standIn.context).baseUrl = "http://127.0.0.1:${silent.localPort}/"
            val splash = splash()
            val refresh = splash.findViewById<Button>(R.id.btn_refresh)
            // The refresh button becoming visible is the sign that the check has failed.
            idleUntil(30) { refresh.visibility == View.VISIBLE }
            assertEquals(splash.getString(R.string.auth_not_successfull), splash.findViewById<TextView>(R.id.tv_error_box).text.toString())
            // The connection count before the click; a higher count afterwards proves that refresh
            // opened a new request.
            val tries = held.size
            refresh.performClick()
            idleUntil(5) { held.size > tries }
        } finally {
            // Closing the server ends the accept loop, and the held sockets are closed here as
            // well.
            silent.close()
            held.forEach { it.close() }
        }
    }
}

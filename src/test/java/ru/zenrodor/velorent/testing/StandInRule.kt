/*
 * Shared test support: every area's Robolectric tests talk to the in-process stand-in rental
 * server (stubs/server/standin/StandInServer.kt) through the app's own Retrofit client.
 *
 *   @get:Rule val standIn = StandInRule()
 *
 * Before each test the rule starts a fresh server (fresh seed state), writes its URL into the
 * `pref_base_url` setting (PreferencesRepositoryImpl.PREF_BASE_URL) and drops the Dagger graph held
 * by ComponentHolder, so the graph the app builds next (on the first activity/injection) uses that
 * server. After the test it drops the graph again and stops the server.
 *
 * All tests share one JVM and one set of statics, while each gets a new Application. So on both
 * sides of a test the rule also starts RxJava's schedulers afresh (Schedulers.shutdown()/start()
 * ends the interval/timer polls a finished test left running, which would otherwise go on calling
 * a stopped server), forgets WorkManager's instance (bound to the old Application) and gives the
 * app's ConnectionStateMonitor singleton the fields of a new one (its connectivity manager and
 * callback belong to the old Application, and a test's offline state must not reach the next).
 * FileProvider's cached paths (they name the old test's files dir) are dropped, and after the test
 * Picasso's singleton and its provider's context, so no test draws on images set up by another.
 *
 * - `standIn.server.state` is the server's in-memory state (synchronize on it while calls may run);
 *   seed user: State.SEED_PHONE / State.SEED_PASSWORD, who has a debt (orders are refused with VR009
 *   until `state.payDebt(SEED_PHONE)`), one card, seven finished orders, notifications, warnings.
 *   Stations 1-3 lie near 55.75, 37.62 (Moscow), station 4 far away.
 * - `standIn.server.requests` logs each request (method, path, query, Authorization header, body).
 * - `standIn.signIn()` stores login, password and an auth token issued by the server, as
 *   UserInteractorImpl.login does after a password login.
 * - Rx results that are observed on the main thread (makeBackground) are read with `await()`
 *   from AwaitRx.kt, which runs the main looper while waiting.
 */
package ru.zenrodor.velorent.testing

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Modifier
import org.robolectric.RuntimeEnvironment
import org.junit.rules.ExternalResource
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import standin.StandInServer
import standin.State
import unnamed.ConnectionStateMonitor

class StandInRule : ExternalResource() {

    lateinit var server: StandInServer
        private set

    val context: Context get() = RuntimeEnvironment.getApplication()

    override fun before() {
        resetStatics()
        server = StandInServer.start()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(PreferencesRepositoryImpl.PREF_BASE_URL, server.url)
            .commit()
        resetComponents()
    }

    override fun after() {
        resetComponents()
        resetStatics()
        listOf(Picasso::class.java to "singleton", PicassoProvider::class.java to "context").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        server.stop()
    }

    private fun resetStatics() {
        Schedulers.shutdown()
        Schedulers.start()
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).apply {
            synchronized(this) { clear() }
        }
        val fresh = ConnectionStateMonitor()
        ConnectionStateMonitor::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            it.set(ConnectionStateMonitor.getInstance(), it.get(fresh))
        }
    }

    /** Signs [phone] in the way a password login leaves the preferences; returns the token. */
    fun signIn(phone: String = State.SEED_PHONE, password: String = State.SEED_PASSWORD): AuthToken {
        val issued = synchronized(server.state) { server.state.issueToken(server.state.user(phone)!!) }
        val token = AuthToken(issued["token"] as String, issued["refresh"] as String, issued["type"] as String, issued["expiresIn"] as Long)
        PreferencesRepositoryImpl(context).apply {
            auth = token
            login = phone
            this.password = password
        }
        return token
    }

    /** Drops the Dagger graph so that the next ComponentHolder.applicationComponents() builds a new one. */
    fun resetComponents() {
        ComponentHolder::class.java.getDeclaredField("sApplicationComponents").apply { isAccessible = true }
            .set(ComponentHolder, null)
    }
}

/*
 * Helpers for the setup and ui tests: the app delivers its results on the main looper, so these
 * run it until something has happened.
 */
package ru.zenrodor.velorent.setup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (fails after [seconds]). */
fun idleUntil(seconds: Long = 10, what: () -> String = { "" }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out ${what()}", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Runs the main looper for [millis] of real time. */
fun idleFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The next activity of this app that the app starts (permission requests and the like are passed over). */
fun nextStarted(seconds: Long = 10): Intent {
    var started: Intent? = null
    idleUntil(seconds) {
        started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        started != null && started!!.component != null
    }
    return started!!
}

/** Starts the activity that [intent] names, as the system would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> launch(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** The fragment of type [T] once it is shown (Play services may add a headless fragment of its own). */
inline fun <reified T : Fragment> FragmentActivity.awaitFragment(seconds: Long = 10): T {
    var shown: T? = null
    idleUntil(seconds, { "waiting for ${T::class.java.simpleName}, shown: ${supportFragmentManager.fragments}" }) {
        shown = supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded && it.view != null }
        shown != null
    }
    return shown!!
}

fun assertStarted(intent: Intent?, type: Class<*>) {
    assertNotNull(intent)
    assertTrue("started ${intent!!.component?.className}", intent.component?.className == type.name)
}

/*
 * Helpers for the main-screen tests: the device's fix, MainActivity started the way the splash
 * screen starts it, what the app put on the map (the MapKit stand-in keeps it), and the dialogs and
 * activities the screens open.
 */
package ru.zenrodor.velorent.main

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.Station
import standin.Order
import standin.State
import java.time.Duration

/** Red Square, next to station 1 of the stand-in's seed. */
const val HERE_LAT = 55.7539
const val HERE_LON = 37.6208

/** Location permission held, GPS on or off, and a fix at the given point. */
fun deviceAt(lat: Double = HERE_LAT, lon: Double = HERE_LON, gps: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = shadowOf(app.getSystemService(LocationManager::class.java))
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
    manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/**
 * Runs the main looper, letting its clock move on so that frames (layout) are drawn, until [done]
 * holds; fails after [seconds] of real time.
 */
fun waitFor(seconds: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Runs the main looper for [millis] of real time. */
fun runFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    waitFor(millis / 1000 + 5) { System.currentTimeMillis() >= end }
}

/** The screen's fragment (the last one with a view), once it is a [T]. */
inline fun <reified T : Fragment> FragmentActivity.awaitFragment(): T {
    waitFor { supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null } is T }
    return supportFragmentManager.fragments.last { it.isAdded && it.view != null } as T
}

/** Started activities, destroyed by [closeAll] after each test so their timers stop. */
private val controllers = mutableListOf<ActivityController<out Activity>>()

/**
 * MainActivity as SplashActivity starts it (no extras), or with the given intent. Picasso's
 * provider, which a device creates at process start, is created first.
 */
fun startMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    return launchActivity(intent) as MainActivity
}

@Suppress("UNCHECKED_CAST")
fun launchActivity(intent: Intent): Activity {
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()
}

fun closeAll() {
    controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    controllers.clear()
    MainActivity.ordersTrackInfoList?.clear()
}

/** The next activity the app starts. */
fun nextStarted(): Intent {
    var started: Intent? = null
    waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
    return started!!
}

/** The next activity started, checked to be of [type]. */
fun nextStartedOf(type: Class<*>): Intent = nextStarted().also {
    check(it.component?.className == type.name) { "started ${it.component?.className}, not ${type.name}" }
}

fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

/** Picks a drawer item as a tap on it would. */
fun MainActivity.pickDrawerItem(id: Int) {
    findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)
}

val MainActivity.front: Fragment? get() = supportFragmentManager.findFragmentById(R.id.content)

// --- the map (MapKit stand-in)

val Fragment.map: Map get() = requireView().findViewById<MapView>(R.id.mapView).map

/** The clustered station placemarks. */
val Map.stations: ClusterizedPlacemarkCollection
    get() = mapObjects.children.filterIsInstance<ClusterizedPlacemarkCollection>().single()

fun ClusterizedPlacemarkCollection.stationIds(): List<Int> = placemarks.map { (it.userData as Station).id }

/** Every map object below [collection], nested collections included. */
fun objectsUnder(collection: MapObjectCollection): List<MapObject> =
    collection.children.flatMap { if (it is MapObjectCollection) objectsUnder(it) else listOf(it) }

// --- dialogs and lists

/** The showing dialog that holds a view with [id]. */
fun dialogWith(id: Int): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

fun awaitDialogWith(id: Int): Dialog {
    waitFor { dialogWith(id) != null }
    return dialogWith(id)!!
}

/** The row views a RecyclerView shows now, in adapter order. */
fun RecyclerView.rows(): List<View> =
    (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }

// --- server state

/** A ride of the seed user on [vehicleId], created on the stand-in server. */
fun State.rideOf(vehicleId: Int, status: Int, minutesAgo: Int = 5): Order = synchronized(this) {
    val user = user(State.SEED_PHONE)!!
    val vehicle = vehicle(vehicleId)!!
    val started = java.util.Date(System.currentTimeMillis() - minutesAgo * 60_000L)
    Order(nextId++, user, vehicle, vehicle.tariffs.first(), emptyList(), status, started, vehicle.stationId?.let { station(it) })
        .also { it.startedAt = started; orders += it }
}

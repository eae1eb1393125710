/*
 * Exercises location tracking end to end with the real modules against the local server. Two
 * orders are made, paid and unlocked, and the order poll is started. A GPS fix is fed through
 * Robolectric's LocationManager shadow, and the test waits for it in the user's server-side track.
 * The orders are then finished one at a time: the listener and the tagged work must survive while
 * one still runs and go once none does. A second test checks that a point added during an upload
 * stays stored afterwards. WorkManager's statics are cleared before and after each test.
 */
package ru.zenrodor.velorent.background

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.core.dagger.module.ApplicationModule
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule
import ru.zenrodor.velorent.core.database.LocationEntity
import ru.zenrodor.velorent.core.interactor.VehiclesInteractorImpl
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.testing.StandInRule
import standin.State

/**
 * Location tracking around a running order: the order poll (VehiclesInteractorImpl) enqueues
 * LocationWorker, WorkManager runs it, the worker stores the fixes the device reports and sends the
 * track to the server; when no listed order runs any more the poll cancels the work and the
 * listener goes.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTrackingJobTest {

    @get:Rule val standIn = StandInRule()

    /**
     * Getters, so they always read the current rule's context and its LocationManager shadow.
     */
    private val app get() = standIn.context as Application
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /**
     * Cleared on both sides, so neither an earlier test's instance nor this test's is reused.
     */
    @Before fun freshWorkManager() = resetWorkManager()
    @After fun dropWorkManager() = resetWorkManager()

    @Test
    fun runningOrderIsTrackedUntilItEnds() {
        // Both location permissions are granted and the GPS provider is enabled before the poll
        // starts, so a listener can be registered; without them the waitUntil below would time
        // out.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        standIn.signIn()
        val state = standIn.server.state
        // The server state is also touched by its request threads, so every read and write here
        // holds its lock. payDebt clears the seed user's debt, which otherwise gets the order
        // refused.
        synchronized(state) { state.payDebt(State.SEED_PHONE) }
        val repositories = RepositoriesModule()
        val preferences = repositories.preferencesRepository(app).apply { firebaseToken = "fcm-token" }
        val api = RetrofitModule().provideApiRetrofit(preferences, repositories.provideLocationRepository(), repositories.provideLocaleRepository(app))
        val vehicles = InteractorsModule().provideVehiclesInteractor(repositories.provideVehiclesRepository(api), preferences)
        val bikes = vehicles.getVehiclesByStation(1).blockingGet().vehicles
        // Two rides; the second ends first, and stays listed (for rating) after the running one.
        val (order, other) = listOf(101, 102).map { id -> bikes.first { it.id == id }.let { bike ->
            vehicles.makeOrder(listOf(OrderVehicleData(bike.id, 1, bike.tariff, listOf(), bike.name))).blockingFirst() } }
        // Both rides are paid and then unlocked in that order, the same sequence CoreApiTest uses
        // before an order is listed as running.
        vehicles.proceedOrders(listOf(order, other)).blockingGet()
        listOf(order, other).forEach { vehicles.sendSlotUnlockByOrderId(it.id).blockingGet() }

        // Nothing below runs the worker directly, so a listener appearing shows that the poll
        // enqueued the work and WorkManager ran it.
        vehicles.startOrderStateTimer()
        waitUntil { gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // Delivers this fix to the listener registered on the GPS provider.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7551; longitude = 37.6239; accuracy = 5f; time = System.currentTimeMillis()
        })
        // Waits for the upload to reach the server. single() then fails unless exactly one point
        // arrived, and it must match the fix within 1e-9 degrees.
        waitUntil { synchronized(state) { state.user(State.SEED_PHONE)!!.track.isNotEmpty() } }
        val point = synchronized(state) { state.user(State.SEED_PHONE)!!.track.single() }
        assertEquals(55.7551, point.lat, 1e-9)
        assertEquals(37.6239, point.lon, 1e-9)
        // The fix and its upload must not add a second listener.
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        fun finish(id: Int) = synchronized(state) { state.finishOrder(state.orders.first { it.id == id }, state.station(1)!!) }
        // Counts GET orders requests in the server log, so the test can wait for poll cycles.
        fun polls() = standIn.server.requests.count { it.method == "GET" && it.path == "orders" }
        // get() blocks on WorkManager's future for the work tagged by the interactor.
        fun work() = WorkManager.getInstance(app).getWorkInfosByTag(VehiclesInteractorImpl.LOCATION_WORKER_TAG).get()

        // Only the ride that ends first is finished. Two more polls are awaited because the first
        // may have started before the change.
        finish(other.id)
        val polled = polls()
        waitUntil { polls() >= polled + 2 }
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        // A finished order that is still listed must not stop tracking while another runs: the
        // listener stays and no work is cancelled.
        assertTrue(work().none { it.state == WorkInfo.State.CANCELLED })

        // Once the last running order ends, the listener is removed by a later poll, so the test
        // waits for that.
        finish(order.id)
        waitUntil { gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty() }
        // Stops the poll before checking. The isNotEmpty guard keeps all() from passing on an
        // empty list.
        vehicles.unsubscribeOrderState()
        assertTrue(work().isNotEmpty() && work().all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun pointsStoredWhileTheTrackIsSentWaitForTheNextUpload() {
        standIn.signIn()
        val repositories = RepositoriesModule()
        val preferences = repositories.preferencesRepository(app).apply { firebaseToken = "fcm-token" }
        val api = RetrofitModule().provideApiRetrofit(preferences, repositories.provideLocationRepository(), repositories.provideLocaleRepository(app))
        val locations = repositories.provideLocationsRepository(api, preferences, ApplicationModule(app).provideUserLocationsDB())
        // The points differ only in latitude, so the one left in the store can be told apart by
        // it.
        fun point(lat: Double) = LocationEntity(0, lat, 37.6239, 0.0, 5f, System.currentTimeMillis())

        locations.addLocation(point(55.7551))
        // The upload is built before the second add but only subscribed by blockingFirst after it.
        // The store must then hold just the second point, so the upload removes only what it sent.
        val upload = locations.sendUserTrackToServer()
        locations.addLocation(point(55.7560))
        assertTrue(upload.blockingFirst())
        assertEquals(listOf(55.7560), locations.getAllLocations().blockingFirst().map { it.latitude })
    }

    /**
     * Checks the condition before the deadline, so a condition that turns true late still passes.
     * Between checks it runs main-looper tasks and sleeps 20 ms, and after the 20 s default it
     * fails with "timed out".
     */
    private fun waitUntil(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** WorkManager keeps its instance in statics, which outlive the test's Application under Robolectric. */
    private fun resetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        // Sets both private static fields to null so the next getInstance builds a fresh instance.
        // getDeclaredField throws NoSuchFieldException if either field name is absent in the
        // WorkManager in use.
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}

package ru.zenrodor.velorent.main

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.map.StationsClusterView
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.main.stations.StationsPreparingFragment
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import standin.State
import standin.TrackPoint

/** The map, opening a station from it, and the running ride's track. */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {

    @get:Rule val standIn = StandInRule()
    private val state get() = standIn.server.state

    @Before fun signIn() { standIn.signIn() }

    @After fun close() = closeAll()

    @Test
    fun stationsNearTheFixShowClusteredAndTheZoomAndFindMeButtonsMoveTheCamera() {
        deviceAt()
        val fragment = startMain().awaitFragment<MapFragment>()
        val map = fragment.map
        waitFor { map.stations.placemarks.size == 3 }
        // Stations 1-3 lie near the fix; station 4 is out of the stored range.
        assertEquals(setOf(1, 2, 3), map.stations.stationIds().toSet())
        assertTrue(standIn.server.requests.any { it.path == "stations/radius" && it.query!!.contains("lat=55.75") })
        assertEquals(13f, map.cameraPosition.zoom)
        assertEquals(HERE_LAT, map.cameraPosition.target.latitude, 1e-6)

        fragment.click(R.id.btnZoomInc)
        assertEquals(14f, map.cameraPosition.zoom)
        repeat(4) { fragment.click(R.id.btnZoomDec) }
        assertEquals(10f, map.cameraPosition.zoom)
        // At zoom 10 the three stations, 600-1200 m apart, make one cluster drawn as a pie.
        val cluster = map.stations.clusters.single()
        assertEquals(3, cluster.size)
        assertTrue(cluster.appearance.view!!.view is StationsClusterView)
        cluster.tap()
        assertEquals(12f, map.cameraPosition.zoom)
        assertEquals(cluster.appearance.geometry.latitude, map.cameraPosition.target.latitude, 1e-9)

        // The user turns and drags the map; find-me points north again and centres on the fix.
        map.gesture(CameraPosition(Point(55.70, 37.50), 12f, 30f, 0f))
        assertEquals(-30f, fragment.requireView().findViewById<ImageButton>(R.id.btnFindMe).rotation)
        fragment.click(R.id.btnFindMe)
        waitFor { map.cameraPosition.zoom == 17f }
        assertEquals(0f, map.cameraPosition.azimuth)
        assertEquals(HERE_LAT, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(17f, map.cameraPosition.zoom)

        // A bike leaves station 1: the next load replaces that station's marker instead of adding one.
        synchronized(state) { state.vehicle(101)!!.stationId = null }
        fragment.click(R.id.btnFindMe)
        waitFor { map.stations.placemarks.any { (it.userData as Station).let { s -> s.id == 1 && s.vehiclesCnt == 2 } } }
        runFor(300)
        assertEquals(listOf(1, 2, 3), map.stations.stationIds().sorted())
    }

    @Test
    fun everyLoadDrawsEachShownStationOnceAndLeavesOutClosedAndDeletedOnes() {
        // The user's own station 5 next to the fix is deleted and station 3 is closed; the
        // stations after them in distance order are still drawn.
        synchronized(state) {
            state.stations += standin.Station(5, "Home", 55.7546, 37.6215, "Home, 1", state.companies[0], "normal", "deleted", 4, "50")
            state.station(3)!!.status = "closed"
        }
        deviceAt()
        val fragment = startMain().awaitFragment<MapFragment>()
        val map = fragment.map
        waitFor { map.stations.placemarks.size == 2 }
        assertEquals(listOf(1, 2), map.stations.stationIds().sorted())

        // Station 5 opens, station 3 is locked and a bike leaves station 1. Find-me from Theatre
        // Square loads them in a new order: each is drawn once, with its current count.
        synchronized(state) { state.station(5)!!.status = "active"; state.station(3)!!.status = "locked"; state.vehicle(101)!!.stationId = null }
        deviceAt(55.7601, 37.6186)
        fragment.click(R.id.btnFindMe)
        waitFor { standIn.server.requests.any { it.path == "stations/radius" && it.query!!.contains("lat=55.7601") } }
        runFor(500)
        val counts = map.stations.placemarks.map { (it.userData as Station).let { s -> s.id to s.vehiclesCnt } }
        assertEquals(listOf(1 to 2, 2 to 1, 3 to 2, 5 to 0), counts.sortedBy { it.first })
    }

    @Test
    fun gpsPromptAsksToTurnLocationOnUntilTheUserDoes() {
        state.payDebt(State.SEED_PHONE)
        deviceAt(gps = false)
        val activity = startMain()
        val fragment = activity.awaitFragment<MapFragment>()
        val prompt = fragment.requireView().findViewById<View>(R.id.dept_dialog)
        waitFor { prompt.visibility == View.VISIBLE }
        assertEquals("Turn on location", fragment.requireView().findViewById<TextView>(R.id.textDebt1).text.toString())
        val button = fragment.requireView().findViewById<Button>(R.id.go_to_the_payment)
        assertEquals("Turn on", button.text.toString())

        button.performClick()
        waitFor { prompt.visibility == View.GONE }
        // The location settings dialog answers the activity (request code 100), which hands it on.
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, prompt.visibility)
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, null)
        assertEquals(View.GONE, prompt.visibility)
    }

    @Test
    fun debtBalanceAndRegistrationNoticesLeadToTheirScreens() {
        synchronized(state) {
            state.user(State.SEED_PHONE)!!.apply { stage = "waiting"; cards.first().balance = "150" }
        }
        // GPS off: the location prompt comes first, then the debt notice takes over the same card.
        deviceAt(gps = false)
        val fragment = startMain().awaitFragment<MapFragment>()
        val view = fragment.requireView()
        val debt = state.user(State.SEED_PHONE)!!.debt.let { Math.ceil(it).toInt() }
        waitFor { view.findViewById<TextView>(R.id.textDebt1).text.toString() == "Debt: $debt\u20bd" }
        waitFor { view.findViewById<TextView>(R.id.tvBalance).visibility == View.VISIBLE }
        assertEquals("150 \u20bd", view.findViewById<TextView>(R.id.tvBalance).text.toString())
        waitFor { view.findViewById<View>(R.id.confirmOnMapContainer).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.timerView).visibility)

        // The notice's button pays the debt, whichever prompt used the card before.
        assertEquals("Pay", view.findViewById<Button>(R.id.go_to_the_payment).text.toString())
        fragment.click(R.id.go_to_the_payment)
        assertEquals("PAYMENT_SYSTEMS_SCREEN", nextStartedOf(ProfileActivity::class.java).getStringExtra("SCREEN_ID"))
        fragment.click(R.id.tvBalance)
        assertEquals("PAYMENT_SYSTEMS_SCREEN", nextStartedOf(ProfileActivity::class.java).getStringExtra("SCREEN_ID"))
        fragment.click(R.id.confirmOnMapContainer)
        assertTrue(nextStartedOf(SetupActivity::class.java).getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, false))

        // The check refuses the documents: the no-documents card takes the waiting card's place.
        synchronized(state) { state.refuseRegistration(State.SEED_PHONE) }
        waitFor { view.findViewById<View>(R.id.cardNoDocuments).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.confirmOnMapContainer).visibility)
        fragment.click(R.id.cardNoDocuments)
        assertTrue(nextStartedOf(SetupActivity::class.java).getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, false))
    }

    @Test
    fun registrationStatusPollDoesNotMultiply() {
        synchronized(state) { state.user(State.SEED_PHONE)!!.stage = "waiting"; state.waitingTimer = 2 }
        deviceAt()
        startMain().awaitFragment<MapFragment>()
        // Each finished countdown restarts the 5 s poll; the poll it replaces must stop.
        runFor(10_000)
        val polls = standIn.server.requests.count { it.path == "user/status" }
        assertTrue("$polls status requests in 10 s", polls <= 14)
    }

    @Test
    fun tappingAStationOpensItsRentScreenOrThePreparingScreen() {
        synchronized(state) { state.station(2)!!.status = "designed" }
        deviceAt()
        val activity = startMain()
        val map = activity.awaitFragment<MapFragment>().map
        waitFor { map.stations.placemarks.size == 3 }
        fun placemarkOf(id: Int) = map.stations.placemarks.first { (it.userData as Station).id == id }

        placemarkOf(1).let { it.tap(it.geometry) }
        assertEquals(1, nextStartedOf(RentActivity::class.java).getIntExtra(RentActivity.ARG_STATION_ID, -1))
        assertEquals(1, PreferencesRepositoryImpl(standIn.context).lastStationData?.id)

        placemarkOf(2).let { it.tap(it.geometry) }
        val preparing = activity.awaitFragment<StationsPreparingFragment>()
        assertEquals("Theatre Square", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertFalse(activity.drawerButtonVisible)
        preparing.click(R.id.btn_navToStationsList)
        activity.awaitFragment<StationsListFragment>()
        assertTrue(activity.drawerButtonVisible)
    }

    @Test
    fun theRunningRideIsTrackedOnTheMap() {
        val now = System.currentTimeMillis()
        val ride = state.rideOf(103, status = 4, minutesAgo = 10)
        synchronized(state) {
            state.user(State.SEED_PHONE)!!.track += listOf(TrackPoint(55.7539, 37.6208, now - 60_000), TrackPoint(55.7560, 37.6200, now - 30_000))
        }
        deviceAt()
        val fragment = startMain().awaitFragment<MapFragment>()
        val orders = fragment.requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders)
        waitFor { orders.text.toString() == "Orders (1)" }
        fun line() = objectsUnder(fragment.map.mapObjects).filterIsInstance<PolylineMapObject>().firstOrNull()
        // On opening, the line already runs through the server's track.
        waitFor { line()?.geometry?.points?.size == 2 }
        // The vehicle moves on: the line runs through the server's track and the new point.
        synchronized(state) { state.user(State.SEED_PHONE)!!.track += TrackPoint(55.7580, 37.6195, System.currentTimeMillis()) }
        waitFor(15) { line()?.geometry?.points?.size == 3 }
        assertEquals(listOf(55.7539, 55.7560, 55.7580), line()!!.geometry.points.map { it.latitude })
        val marker = objectsUnder(fragment.map.mapObjects).filterIsInstance<PlacemarkMapObject>().single { it.view != null }
        assertEquals(55.7580, marker.geometry.latitude, 1e-9)
        assertEquals(ride.vehicle.name, marker.view!!.view.findViewById<TextView>(R.id.text_name_vehicles).text.toString())
        assertTrue(standIn.server.requests.any { it.path == "orders/tracks" })
    }

    @Test
    fun aTestRideMovingDueNorthExtendsItsLine() {
        state.rideOf(103, status = 3)
        deviceAt()
        val fragment = startMain().awaitFragment<MapFragment>()
        fun line() = objectsUnder(fragment.map.mapObjects).filterIsInstance<PolylineMapObject>().firstOrNull()?.geometry?.points
        waitFor { line()?.size == 1 }
        // The server keeps no track of a test ride, so only the vehicle's location extends the line.
        synchronized(state) { state.user(State.SEED_PHONE)!!.track += TrackPoint(55.7560, HERE_LON, System.currentTimeMillis()) }
        waitFor(15) { line()?.size == 2 }
    }

    @Test
    fun aRideWhoseVehicleHasNoLocationKeepsItsLineAndIsTrackedOnceItHasOne() {
        state.rideOf(103, status = 3)
        deviceAt()
        val activity = startMain()
        val fragment = activity.awaitFragment<MapFragment>()
        fun line() = objectsUnder(fragment.map.mapObjects).filterIsInstance<PolylineMapObject>().firstOrNull()?.geometry?.points
        waitFor { line()?.size == 1 }
        // The bike leaves its station and no track point has been sent: the orders answers carry no
        // vehicle location, and the map and its line stay as they were.
        synchronized(state) { state.vehicle(103)!!.stationId = null }
        val polls = standIn.server.requests.count { it.path == "orders" }
        waitFor(15) { standIn.server.requests.count { it.path == "orders" } >= polls + 2 }
        runFor(300)
        assertSame(fragment, activity.front)
        assertEquals(listOf(55.7539), line()!!.map { it.latitude })
        // A location comes again: the next answer still reaches the map and extends the line.
        synchronized(state) { state.user(State.SEED_PHONE)!!.track += TrackPoint(55.7560, HERE_LON, System.currentTimeMillis()) }
        waitFor(15) { line()?.size == 2 }
    }
}

/*
 * Robolectric tests of the current orders screen. Each test seeds orders, track points or vehicles
 * into the rule's server state, opens the screen from the map's orders filter with the device fix
 * at a chosen point, and then drives rows and dialogs by clicking their views. Server state is
 * changed and read inside synchronized(state), the same lock rideOf takes. Every wait goes through
 * waitFor, which runs the main looper until a condition holds or ten seconds pass. Each test
 * starts signed in with the seed user's debt paid, and closeAll destroys the activities it
 * started.
 */
package ru.zenrodor.velorent.main

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.station.StationFragment
import ru.zenrodor.velorent.testing.StandInRule
import standin.State
import standin.TrackPoint
import standin.Vehicle

/** The current orders screen. */
@RunWith(RobolectricTestRunner::class)
class CurrentOrdersTest {

    @get:Rule val standIn = StandInRule()
    /**
     * A getter, not a stored value, so each use reads the server's current state object.
     */
    private val state get() = standIn.server.state

    /**
     * Every test here starts signed in as the seed user with that phone's debt paid.
     */
    @Before fun signIn() {
        standIn.signIn()
        state.payDebt(State.SEED_PHONE)
    }

    /**
     * Destroys the launched activities in reverse order and empties
     * MainActivity.ordersTrackInfoList, so nothing carries into the next test.
     */
    @After fun close() = closeAll()

    /**
     * The fix is set before MainActivity starts, so the first location the app can read is this
     * point; the map's orders filter then swaps in the orders screen.
     */
    private fun openOrders(lat: Double = HERE_LAT, lon: Double = HERE_LON): CurrentOrdersFragment {
        deviceAt(lat, lon)
        val activity = startMain()
        activity.awaitFragment<MapFragment>().click(R.id.filterOrders)
        // The type parameter is inferred from the return type, so this waits until the front
        // fragment is a CurrentOrdersFragment.
        return activity.awaitFragment()
    }

    /** The shown row of the order on [vehicleName]. */
    private fun CurrentOrdersFragment.row(vehicleName: String): View? {
        // Only children the list has laid out are searched, so a row scrolled out of view gives
        // null; a row matches only when its tvRack text equals vehicleName exactly.
        val list = requireView().findViewById<ExpandableListView>(R.id.elvOrders)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvRack)?.text?.toString() == vehicleName }
    }

    private fun CurrentOrdersFragment.awaitRow(vehicleName: String): View {
        // The row is awaited first, so the !! below fails only if the row disappears between the
        // two lookups.
        waitFor { row(vehicleName) != null }
        return row(vehicleName)!!
    }

    @Test
    fun runningRideTicksAndEndsAtAVirtualStationUnlessItIsFull() {
        // The Order object is kept because its status is polled at the end.
        val ride = state.rideOf(301, status = 4)
        synchronized(state) {
            // The rider stands at the virtual station 3; its three racks are taken.
            state.user(State.SEED_PHONE)!!.track += TrackPoint(55.7510, 37.6290, System.currentTimeMillis())
            // Adding vehicle 303 is what fills station 3; it is removed again before the last
            // attempt to end the ride.
            state.vehicles += Vehicle(303, "Scooter 303", "hybrid", "Kick S2", state.companies[1], 3, 3, 50, state.tariffs.take(1))
        }
        // The device is placed at the same point as the track, inside virtual station 3.
        val orders = openOrders(55.7510, 37.6290)
        // The time text is read once and the test waits until it changes, which shows the row's
        // timer ticks while the looper runs.
        val time = orders.awaitRow("Scooter 301").findViewById<TextView>(R.id.tvOrderTime).text.toString()
        waitFor { orders.row("Scooter 301")!!.findViewById<TextView>(R.id.tvOrderTime).text.toString() != time }

        // One end attempt: the row's end button, then btn_done in the dialog that follows; it is
        // used three times below under different server conditions.
        fun end() {
            orders.row("Scooter 301")!!.findViewById<View>(R.id.btn_end_order).performClick()
            awaitDialogWith(R.id.btn_done).findViewById<View>(R.id.btn_done).performClick()
        }
        end()
        // With the station full, the dialog offers the nearest stations; that starts MainActivity
        // with WITH_DESTINATION set, and the test launches that intent to see it land on the
        // stations list.
        awaitDialogWith(R.id.btn_nearest_stations).findViewById<View>(R.id.btn_nearest_stations).performClick()
        val toList = nextStartedOf(MainActivity::class.java)
        assertEquals("navigateToStationsList", toList.getStringExtra("WITH_DESTINATION"))
        startMain(toList).awaitFragment<StationsListFragment>()

        // Only the next POST to orders/proceed fails, so this attempt must show the error dialog
        // with non-empty text, closed by btn_done_error.
        standIn.server.failNext("POST", "orders/proceed")
        end()
        assertTrue(awaitDialogWith(R.id.txt_error).findViewById<TextView>(R.id.txt_error).text.isNotEmpty())
        dialogWith(R.id.btn_done_error)!!.findViewById<View>(R.id.btn_done_error).performClick()

        // A rack is free again: the ride ends there, and its row turns into the offer to rate it.
        synchronized(state) { state.vehicles.removeIf { it.id == 303 } }
        end()
        // The order is read under the state lock on each poll.
        waitFor { synchronized(state) { ride.status } == 6 }
        // The ?. chain lets a missing row count as not yet, instead of throwing while the list
        // redraws.
        waitFor { orders.row("Scooter 301")?.findViewById<View>(R.id.user_mark_container)?.visibility == View.VISIBLE }
    }

    @Test
    fun aHybridRideTakenInTheAppEndsOnceItIsInAVirtualStation() {
        // E-bike 103, a hybrid, is taken from its rack (4) at station 1, opened as the map opens it.
        deviceAt()
        val map = startMain().awaitFragment<MapFragment>().map
        // Three station placemarks mean the map has its stations before the rent screen is opened.
        waitFor { map.stations.placemarks.size == 3 }
        // launchActivity records the controller, so closeAll destroys RentActivity too.
        val rent = launchActivity(Intent(standIn.context, RentActivity::class.java).putExtra(RentActivity.ARG_STATION_ID, 1)) as RentActivity
        val vehicles = rent.awaitFragment<StationFragment>().requireView().findViewById<RecyclerView>(R.id.lvVehicles)
        // Scrolls on every pass, since position 2 only has a view holder once it is laid out.
        waitFor { vehicles.scrollToPosition(2); vehicles.findViewHolderForAdapterPosition(2) != null }
        vehicles.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ll_vehicle).performClick()
        rent.findViewById<View>(R.id.btnProceedOrder).performClick()
        awaitDialogWith(R.id.btnProtectionAgree).findViewById<View>(R.id.btnProtectionAgree).performClick()
        // Waits for the server to hold such an order; single then fails if there is more than one.
        waitFor { synchronized(state) { state.orders.any { it.vehicle.id == 103 && it.status == 4 } } }
        val ride = synchronized(state) { state.orders.single { it.vehicle.id == 103 && it.status == 4 } }

        // Ridden into the virtual station 3's radius, it can be ended there from the orders screen.
        val orders = openOrders(55.7514, 37.6280)
        val end = orders.awaitRow("E-bike 103").findViewById<View>(R.id.btn_end_order)
        // The end button starts out not visible for this ride, so the test waits until it shows
        // before clicking.
        waitFor { end.visibility == View.VISIBLE }
        end.performClick()
        awaitDialogWith(R.id.btn_done).findViewById<View>(R.id.btn_done).performClick()
        waitFor { synchronized(state) { ride.status } == 6 }
        // The finish station is 3, not station 1 where the ride began.
        assertEquals(3, ride.stationFinish!!.id)
    }

    /** On a phone-sized screen. */
    @Test @Config(qualifiers = "w360dp-h640dp")
    fun theSecondRunningRideScrollsOnScreenAndEnds() {
        // Two rides, so on the small screen set by the Config qualifiers the second row starts out
        // of view.
        state.rideOf(301, status = 4)
        state.rideOf(302, status = 4)
        synchronized(state) { state.user(State.SEED_PHONE)!!.track += TrackPoint(55.7510, 37.6290, System.currentTimeMillis()) }
        val orders = openOrders(55.7510, 37.6290)
        orders.awaitRow("Scooter 301")
        // The user drags the list up until the second ride's End button is wholly on the screen.
        val list = orders.requireView().findViewById<ExpandableListView>(R.id.elvOrders)
        val screen = orders.requireActivity().window.decorView
        fun end() = orders.row("Scooter 302")?.findViewById<View>(R.id.btn_end_order)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // Each pass, up to five seconds, sends one drag: DOWN, nine MOVEs and UP, 20 ms apart,
        // starting at 80% of the list's height and rising 5% of it per step, 50% in all; for a 600
        // px list y goes from top+480 to top+180.
        waitFor(5) {
            val x = list.width / 2f
            val y = top(list) + list.height * 0.8f
            val t = SystemClock.uptimeMillis()
            (0..10).forEach { i ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // The events go to the window's decor view, so they reach the list through the
                // view tree as touches do.
                screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y - i * list.height * 0.05f, 0))
            }
            // Done once the End button exists, is shown, and its top and bottom both lie within
            // the screen height; a missing button compares unequal to true.
            end()?.let { it.isShown && top(it) >= 0 && top(it) + it.height <= screen.height } == true
        }
        end()!!.performClick()
        // Only the confirmation dialog is checked for; the ride is not confirmed ended.
        awaitDialogWith(R.id.btn_done)
    }

    @Test
    fun unlockTestingAndSwingDialogsAndSwingCancelsTheOrderItIsAbout() {
        // Setting lockOpenRequested on this order is what brings up the first dialog, whose
        // portList text is checked before it is closed.
        val paid = state.rideOf(102, status = 5).apply { lockOpenRequested = true }
        val orders = openOrders()
        assertEquals("\u2116 2", awaitDialogWith(R.id.portList).findViewById<TextView>(R.id.portList).text.toString())
        dialogWith(R.id.btn_close_dialog)!!.findViewById<View>(R.id.btn_close_dialog).performClick()

        // Changing the order's status to 3 must bring up the testing dialog, which the test then
        // closes.
        synchronized(state) { paid.status = 3 }
        awaitDialogWith(R.id.btn_close_testing_dialog).findViewById<View>(R.id.btn_close_testing_dialog).performClick()

        // Two bookings; the second vehicle (rack 4) must be rocked free before it can be taken.
        synchronized(state) { paid.status = 6 }
        val first = state.rideOf(101, status = 2)
        val wobbly = state.rideOf(103, status = 2)
        // The swing condition is set on the second vehicle only, after both bookings exist.
        synchronized(state) { wobbly.vehicle.specialConditions = "need_to_wobble" }
        val swing = awaitDialogWith(R.id.text_dialog_swing_vehicle)
        assertTrue(swing.findViewById<TextView>(R.id.text_dialog_swing_vehicle).text.contains("4"))
        swing.findViewById<View>(R.id.btn_cancel).performClick()
        // Cancelling asks for confirmation with btn_Ok; confirming must send exactly one DELETE,
        // naming the wobbly order.
        awaitDialogWith(R.id.btn_Ok).findViewById<View>(R.id.btn_Ok).performClick()
        waitFor { standIn.server.requests.any { it.method == "DELETE" } }
        assertEquals(listOf("orders/${wobbly.id}"), standIn.server.requests.filter { it.method == "DELETE" }.map { it.path })
        // The first booking stays on the server and keeps its row.
        assertTrue(synchronized(state) { first in state.orders && wobbly !in state.orders })
        orders.awaitRow("Bike 101")
    }

    @Test
    fun aFinishedRideIsRatedAndAHighMarkOffersToRateTheApp() {
        // Started twenty minutes ago and finished now, so the row offers a mark.
        val done = state.rideOf(101, status = 6, minutesAgo = 20).apply { finishedAt = Date() }
        val orders = openOrders()
        val row = orders.awaitRow("Bike 101")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.user_mark_container).visibility)
        row.findViewById<View>(R.id.iconStar5).performClick()
        // The mark goes out once the user has stopped tapping for two seconds.
        waitFor { synchronized(state) { done.mark } == 5 }
        waitFor { ShadowToast.getTextOfLatestToast() == "Спасибо за оценку" }

        val rateApp = orders.requireView().findViewById<View>(R.id.containerRateVehicle)
        waitFor { rateApp.visibility == View.VISIBLE }
        // A high mark reveals containerRateVehicle; its button opens a market view intent for the
        // app's own package.
        orders.click(R.id.btnRateVehicle)
        val market = nextStarted()
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=${standIn.context.packageName}", market.dataString)
        // The app mark reaches the server as 1, the local evaluation stores playMarket 1, and the
        // offer hides.
        waitFor { synchronized(state) { state.user(State.SEED_PHONE)!!.appMark } == 1 }
        assertEquals(1, PreferencesRepositoryImpl(standIn.context).appEvaluationUser?.playMarket)
        waitFor { rateApp.visibility != View.VISIBLE }
    }

    @Test
    fun aRideThatEndsAsAnotherStartsIsReplacedInTheList() {
        val ride = state.rideOf(301, status = 4)
        val orders = openOrders()
        orders.awaitRow("Scooter 301")
        // The ride is completed (no longer listed) and a test ride on another bike starts: the
        // list holds one order again, but a different one.
        synchronized(state) {
            ride.status = 9
            ride.finishedAt = Date()
            state.rideOf(102, status = 3)
        }
        orders.awaitRow("Bike 102")
        // The old row must be gone, not merely joined by the new one.
        assertEquals(null, orders.row("Scooter 301"))
    }
}

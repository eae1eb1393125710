/*
 * Runs the stations list inside the signed-in main activity under Robolectric, reaching it first
 * from the drawer and then from the map's List toggle. It checks row order, row taps, the photo
 * dialog, search and pull-to-refresh against the stored sort order and the server's recorded
 * requests. The local rows() and titles() helpers query the RecyclerView again on each call, and
 * they read the reassigned list variable, so they follow whichever list fragment is current. Most
 * checks poll with waitFor because loading and filtering finish asynchronously.
 */
package ru.zenrodor.velorent.main

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.stations.StationSortingOrder
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.testing.StandInRule

/** The stations list (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class StationsListTest {

    @get:Rule val standIn = StandInRule()

    @Before fun signIn() { standIn.signIn() }

    @After fun close() = closeAll()

    @Test
    fun listKeepsTheStoredOrderSearchesRefreshesAndOpensTheTappedStation() {
        deviceAt()
        val activity = startMain()
        val mapScreen = activity.awaitFragment<MapFragment>()
        // Three placemarks mean the first stations load has arrived, so the list opened next has
        // data to show.
        waitFor { mapScreen.map.stations.placemarks.size == 3 }

        // The drawer keeps the stored order (names Z-A); the List tab sorts by distance from the fix.
        PreferencesRepositoryImpl(standIn.context).setStationsSortingOrder(StationSortingOrder.ALPHA_DES)
        // The sorting order was stored just before this, so the drawer's list is built with names
        // from Z to A.
        activity.pickDrawerItem(R.id.action_stations)
        // This is a var because returning through the map's List tab creates a new list fragment,
        // which is assigned at the reassignment further down.
        var list = activity.awaitFragment<StationsListFragment>()
        fun rows() = list.requireView().findViewById<RecyclerView>(R.id.lvStations).rows()
        fun titles() = rows().map { it.findViewById<TextView>(R.id.tvStationTitle).text.toString() }
        waitFor { titles() == listOf("Zaryadye Park", "Theatre Square", "Red Square") }
        list.click(R.id.filterMap)
        activity.awaitFragment<MapFragment>().click(R.id.filterList)
        list = activity.awaitFragment<StationsListFragment>()
        // Here the order is by distance from the fix, not the stored Z-A order, so the stored
        // order only applies to the drawer entry.
        waitFor { titles() == listOf("Red Square", "Zaryadye Park", "Theatre Square") }

        // The second row is station 3: that id, not the row's position, opens the rent screen.
        rows()[1].findViewById<View>(R.id.station_item).performClick()
        // The second row is tapped, but the extra is 3, so the station id is taken from the row's
        // data and not from its position.
        assertEquals(3, nextStartedOf(RentActivity::class.java).getIntExtra(RentActivity.ARG_STATION_ID, -1))

        rows()[0].findViewById<View>(R.id.tvFotoStation).performClick()
        val photo = awaitDialogWith(R.id.photo_station)
        assertEquals("Red Square, 1", photo.findViewById<TextView>(R.id.text_address_station).text.toString())
        photo.findViewById<View>(R.id.btn_close).performClick()

        // The search box belongs to the activity's toolbar, not to the fragment's view.
        val search = activity.findViewById<SearchView>(R.id.searchBox)
        search.setQuery("theatre", false)
        waitFor { titles() == listOf("Theatre Square") }
        search.setQuery("Varvarka", false)
        // Varvarka appears in neither title, so the filter matches more than the station name.
        waitFor { titles() == listOf("Zaryadye Park") }
        search.setQuery("nowhere", false)
        // When no row matches, the empty-list text is shown and the RecyclerView is hidden instead
        // of being left empty.
        waitFor { list.requireView().findViewById<View>(R.id.tvEmptyStationsList).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.lvStations).visibility)
        search.setQuery("", false)
        waitFor { titles().size == 3 }

        // Pull to refresh asks the server again: station 2 is now out of order and leaves the list.
        synchronized(standIn.server.state) { standIn.server.state.station(2)!!.status = "unavailable" }
        // The request count is taken before the refresh, so the final assertion shows that a new
        // radius request was made.
        val loads = standIn.server.requests.count { it.path == "stations/radius" }
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection and called directly, which runs the same code as a pull.
        val refresh = list.requireView().findViewById<SwipeRefreshLayout>(R.id.srlStations)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Station 2 (Theatre Square) is left out once it is unavailable, and the two remaining
        // rows keep their distance order.
        waitFor { titles() == listOf("Red Square", "Zaryadye Park") }
        assertTrue(standIn.server.requests.count { it.path == "stations/radius" } > loads)
    }
}

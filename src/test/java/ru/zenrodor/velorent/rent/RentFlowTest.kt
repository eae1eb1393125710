/*
 * The station screen of RentActivity, opened the way MainActivity.showRentActivity opens it
 * after the map has loaded the stations around the user, against the stand-in server.
 */
package ru.zenrodor.velorent.rent

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.distanceTo
import ru.zenrodor.velorent.core.interactor.VehiclesInteractorImpl
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.main.waitFor
import ru.zenrodor.velorent.rent.di.RentActivityModule
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment
import ru.zenrodor.velorent.rent.station.StationFragment
import ru.zenrodor.velorent.rent.tariff.TariffListFragment
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.launch
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.testing.await
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import standin.State
import standin.Vehicle

@RunWith(RobolectricTestRunner::class)
class RentFlowTest {

    @get:Rule val standIn = StandInRule()

    private val here = GeoPoint(55.7530, 37.6200)
    private val state get() = standIn.server.state

    @Before fun signIn() {
        standIn.signIn()
    }

    @Test fun stationShowsItsVehiclesByRackWithDistance() {
        // A vehicle docked later at rack 3 comes last from the server and is shown third.
        synchronized(state) { state.vehicles += Vehicle(104, "Bike 104", "normal", "Urban 3", state.companies[0], 1, 3, 50, state.tariffs.take(2)) }
        val station = openStation(1)

        assertEquals(listOf("1", "2", "3", "4"), (0..3).map { station.row(it).text(R.id.rack_num) })
        assertEquals("Urban 3", station.row(0).text(R.id.device_name))
        val distance = here.distanceTo(GeoPoint(55.7539, 37.6208))
        assertEquals(standIn.context.getString(R.string.distance_format_m, distance), station.requireView().text(R.id.textWalk))
        assertTrue(standIn.server.requests.any { it.path == "stations/1/vehicles" })
    }

    @Test fun selectingPickingATariffAndTheFullTariffList() {
        val station = openStation(1)
        val card = { station.row(0).findViewById<View>(R.id.ll_vehicle) }
        val take = station.requireView().findViewById<View>(R.id.btnProceedOrder)

        // Nothing chosen yet: there is nothing to take.
        assertFalse(take.isShown)
        card().performClick()
        assertTrue(selected(101)!!.isSelected)
        assertTrue(take.isShown)
        // A second tap on the card takes the vehicle out of the selection again.
        card().performClick()
        assertFalse(selected(101)!!.isSelected)
        card().performClick()

        // The "Hour" chip gives the selected vehicle that tariff.
        chip(station.row(0), 1).performClick()
        assertTrue(selected(101)!!.isSelected)
        assertEquals(2, selected(101)!!.tariff!!.id)

        // The last card, about the owner and the tariffs, opens the full tariff list.
        chip(station.row(0), 3).performClick()
        val rent = station.requireActivity() as RentActivity
        val list = rent.awaitFragment<TariffListFragment>()
        val tariffs = list.requireView().findViewById<RecyclerView>(R.id.lvTariffs)
        idleUntil { tariffs.adapter!!.itemCount == 3 }
        assertTrue(standIn.server.requests.any { it.path == "vehicles/101/company" })
        tariffs.itemAt(2).findViewById<View>(R.id.lTariff).performClick()
        assertEquals(3, selected(101)!!.tariff!!.id)

        // Back from the list returns to the station.
        rent.onBackPressed()
        rent.awaitFragment<StationFragment>()
    }

    @Test fun takingVehicles() {
        // Two vehicles with the offered insurance: both are ordered, proceeded and unlocked.
        state.payDebt(State.SEED_PHONE)
        var station = openStation(1)
        station.row(0).findViewById<View>(R.id.ll_vehicle).performClick()
        station.row(1).findViewById<View>(R.id.ll_vehicle).performClick()
        station.requireView().findViewById<CheckBox>(R.id.checkbox_available_services).isChecked = true
        station.requireView().findViewById<Button>(R.id.btnProceedOrder).performClick()
        (station.requireActivity() as RentActivity).awaitFragment<CurrentOrdersFragment>(15)
        val orders = standIn.server.requests.filter { it.method == "POST" && it.path == "orders" }
        assertEquals(2, orders.size)
        assertTrue(orders.all { it.body.contains("\"services\":[1]") })
        synchronized(state) {
            val taken = state.orders.filter { it.vehicle.id in setOf(101, 102) && it.status in State.OPEN }
            assertEquals(listOf(true, true), taken.map { it.lockOpenRequested })
        }

        // A vehicle without a tariff is refused before any order is sent.
        synchronized(state) { state.vehicles += Vehicle(105, "Bike 105", "normal", "Urban 3", state.companies[0], 1, 5, 90, emptyList()) }
        station = openStation(1)
        val rows = station.requireView().findViewById<RecyclerView>(R.id.lvVehicles).adapter!!.itemCount
        (0 until rows).map { station.row(it) }.first { it.text(R.id.rack_num) == "5" }.findViewById<View>(R.id.ll_vehicle).performClick()
        agreeAndTake(station)
        idleUntil { ShadowToast.getTextOfLatestToast() == VehiclesInteractorImpl.INCONSISTENT_VEHICLE_INFO }
        assertEquals(2, standIn.server.requests.count { it.method == "POST" && it.path == "orders" })
        // A row bound again to the vehicle without tariffs keeps none of the previous one's chips.
        val list = station.requireView().findViewById<RecyclerView>(R.id.lvVehicles)
        val recycled = list.findViewHolderForAdapterPosition(0)!!
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(recycled, 1)
        assertNull(recycled.itemView.findViewById<RecyclerView>(R.id.recycler_tariff).adapter)

        // A take refused for every vehicle (here none is chosen) shows the generic error; the station stays.
        station = openStation(1)
        agreeAndTake(station)
        idleUntil { ShadowToast.getTextOfLatestToast() == standIn.context.getString(R.string.error_unknown) }
        assertFalse(station.requireActivity().isFinishing)

        // Server refusals open the screens their codes name.
        synchronized(state) { state.user(State.SEED_PHONE)!!.debt = 100.0 }
        assertEquals("DebtWarningFragment", refusalScreen())
        synchronized(state) { state.payDebt(State.SEED_PHONE); state.user(State.SEED_PHONE)!!.cards.clear() }
        assertEquals("PaymentWarningCardFragment", refusalScreen())
        synchronized(state) { state.user(State.SEED_PHONE)!!.rentBlockWarning = "Renting is blocked for you" }
        val warnings = refusal()
        assertEquals(ProfileActivity::class.java.name, warnings.component!!.className)
        assertEquals("WARNINGS_SCREEN", warnings.getStringExtra("SCREEN_ID"))
    }

    @Test fun stationPhotoAndInsuranceTerms() {
        // Started with the app on a device (Picasso's own provider); Robolectric starts no providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val station = openStation(1)
        station.requireView().findViewById<View>(R.id.photoImg).performClick()
        val photo = ShadowDialog.getLatestDialog()
        assertEquals("Red Square, 1", photo.findViewById<TextView>(R.id.text_address_station).text.toString())
        // Picasso's dispatcher batches its results on the clock, which waitFor moves on.
        waitFor { photo.findViewById<ImageView>(R.id.photo_station).drawable != null }
        photo.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(photo.isShowing)

        station.row(0).findViewById<View>(R.id.ll_vehicle).performClick()
        station.requireView().findViewById<View>(R.id.txtInsurance).performClick()
        val terms = ShadowDialog.getLatestDialog()
        assertTrue(terms.isShowing)
        terms.findViewById<View>(R.id.imageView_close).performClick()
        assertFalse(terms.isShowing)
    }

    @Test fun reportingAVehicleFailure() {
        val station = openStation(1)
        station.row(0).findViewById<View>(R.id.ll_vehicle).performClick()
        station.requireView().findViewById<View>(R.id.failureImg).performClick()
        val failure = launch<RentActivity>(nextStarted()).awaitFragment<VehicleFailureFragment>()
        val types = failure.requireView().findViewById<RecyclerView>(R.id.failureTypes)
        val submit = failure.requireView().findViewById<Button>(R.id.btnSubmit)
        idleUntil { types.adapter!!.itemCount == 4 && types.findViewHolderForAdapterPosition(1) != null }

        // Nothing selected yet: the report can't be sent.
        assertFalse(submit.isEnabled)
        types.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout).performClick()
        idleUntil { submit.isEnabled }
        failure.requireView().findViewById<TextView>(R.id.failureCustomTextInput).text = "Loose saddle"
        submit.performClick()
        // A second tap finds the button disabled until the answer, which closes the screen.
        assertFalse(submit.isEnabled)
        idleUntil { failure.requireActivity().isFinishing }
        val sent = standIn.server.requests.filter { it.method == "POST" && it.path == "vehicles/101/failures" }
        assertEquals(1, sent.size)
        assertTrue(sent[0].body.contains("\"failure_types\":[2]") && sent[0].body.contains("Loose saddle"))
    }

    /** Takes the first vehicle of station 1 and returns the support screen the refusal opens. */
    private fun refusalScreen(): String? {
        val started = refusal()
        assertEquals(SupportActivity::class.java.name, started.component!!.className)
        return started.getStringExtra(SupportActivity.BUNDLE_SCREEN_ID)
    }

    private fun refusal(): Intent {
        val station = openStation(1)
        station.row(0).findViewById<View>(R.id.ll_vehicle).performClick()
        agreeAndTake(station)
        return nextStarted()
    }

    /** Takes the selection without the services, agreeing to the protection terms. */
    private fun agreeAndTake(station: StationFragment) {
        station.requireView().findViewById<Button>(R.id.btnProceedOrder).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnProtectionAgree).performClick()
    }

    /**
     * The map has loaded the stations around the user before it opens one; RentActivity is then
     * started as MainActivity.showRentActivity starts it.
     */
    private fun openStation(id: Int): StationFragment {
        StationFragment().also { ComponentHolder.applicationComponents(standIn.context).plus(RentActivityModule(RentActivity())).inject(it) }.run {
            locationRepository.setLocation(here)
            stationsInteractor.getStations(20, 0, here, 5000).await()
        }
        val rent = launch<RentActivity>(Intent(standIn.context, RentActivity::class.java).putExtra(RentActivity.ARG_STATION_ID, id))
        val station = rent.awaitFragment<StationFragment>()
        val rows = station.requireView().findViewById<RecyclerView>(R.id.lvVehicles)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        return station
    }

    private fun StationFragment.row(position: Int): View = requireView().findViewById<RecyclerView>(R.id.lvVehicles).itemAt(position)

    /** The card of the tariff chip at [position] in the row's carousel; the last one is the info card. */
    private fun chip(row: View, position: Int): View = row.findViewById<RecyclerView>(R.id.recycler_tariff).itemAt(position).findViewById(R.id.card)

    private fun RecyclerView.itemAt(position: Int): View {
        idleUntil { scrollToPosition(position); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun selected(vehicleId: Int) = RentActivity.selectedVehicles.firstOrNull { it.vehicleId == vehicleId }
}

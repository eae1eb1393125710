/*
 * The order history screens, opened the way the drawer opens them (ProfileActivity with
 * SCREEN_ID = HISTORY_SCREEN), against the stand-in server's finished orders of the seed user.
 */
package ru.zenrodor.velorent.history

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kizitonwose.calendarview.CalendarView
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.history.details.OrderDetailsFragment
import ru.zenrodor.velorent.history.filter.CalendarFragment
import ru.zenrodor.velorent.history.filter.HistoryFilterFragment
import ru.zenrodor.velorent.history.payment.DetailsByPaymentFragment
import ru.zenrodor.velorent.history.tariff.DetailsByTariffFragment
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.idleFor
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.launch
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import standin.Order
import standin.State

/**
 * Each test opens the history as the drawer does and drives it through its views, checking both
 * the rows shown and the JSON bodies of the POST history requests the server logged.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryFlowTest {

    @get:Rule val standIn = StandInRule()

    private val state get() = standIn.server.state
    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L

    @Before fun signIn() {
        // Every test here starts signed in as the seed user.
        standIn.signIn()
        // The calendar's saved range is static and would otherwise come from an earlier test.
        CalendarFragment.dateFromText = null
        CalendarFragment.dateToText = null
    }

    /**
     * Pages hold 10 rows. A page that fails is asked for again on the next scroll, and the shown
     * start time comes from the order's exact server time.
     */
    @Test fun historyPagesByTenKeepingAFailedPageAndServerTimes() {
        // 20 more orders in the last day; with the seed orders of this week that makes 23.
        val now = System.currentTimeMillis()
        // Epoch seconds halfway between two steps of a Float (128 s apart near 1.7e9).
        val newest = Date(((now / 1000 - 600) / 128 * 128 + 64) * 1000)
        // Example of the rounding: with now at 1,700,000,000 s, minus 600 gives 1,699,999,400.
        // Dividing by 128 and multiplying back gives 1,699,999,360, and adding 64 gives
        // 1,699,999,424.
        addOrder(newest)
        // 19 more orders, one per hour back from now, which with newest make the 20 added.
        val added = (1..19).map { addOrder(Date(now - it * hour)) }
        val rows = openHistory().requireView().findViewById<RecyclerView>(R.id.rvOrders)
        idleUntil { rows.adapter!!.itemCount == 10 }

        val first = rows.itemAt(0)
        val time = SimpleDateFormat("HH:mm").format(newest)
        // Row 0 is the newest order; SimpleDateFormat uses the default time zone, as the expected
        // text does.
        assertEquals(standIn.context.getString(R.string.history_order_time_start, time), first.findViewById<TextView>(R.id.orderTimeStart).text.toString())

        // The server can't write page 2 while one of its orders has a cost that is not a number.
        val cost = added[9].cost
        // added[9] is 10 hours old and the 11th newest overall, so it is the first order of page
        // 2.
        synchronized(state) { added[9].cost = Double.NaN }
        scrollToEnd(rows)
        // The failed page 2 is requested once, and the list must still hold its 10 rows
        // afterwards.
        idleUntil { historyRequests().size == 2 }
        idleFor(200)
        assertEquals(10, rows.adapter!!.itemCount)
        // The cost is restored, so the repeated request for page 2 succeeds.
        synchronized(state) { added[9].cost = cost }
        scrollToEnd(rows)
        idleUntil { rows.adapter!!.itemCount == 20 }
        scrollToEnd(rows)
        // Page 3 brings the last 3 of the 23 orders.
        idleUntil { rows.adapter!!.itemCount == 23 }
        // The page numbers show page 2 requested twice, once failing and once succeeding, and
        // every request uses size 10.
        assertEquals(listOf(1, 2, 2, 3), historyRequests().map { it["page"].asInt })
        assertTrue(historyRequests().all { it["size"].asInt == 10 })
    }

    /**
     * Checks that sort, status and period choices all show up in the POST body, with the sort kept
     * across later filter changes.
     */
    @Test fun filterByStatusAndPeriodWithTheSortInTheRequest() {
        val profile = openHistory().requireActivity() as ProfileActivity
        idleUntil { historyRequests().size == 1 }
        // By default: the last week, newest first.
        assertTrue(historyRequests().last()["filter"].toString().contains("\"${LocalDate.now().minusWeeks(1)} 00:00:00\""))
        assertEquals("""{"field":"created_at","direction":"desc"}""", historyRequests().last()["sort"].toString())

        // Sort by cost, ascending.
        profile.findViewById<View>(R.id.history_toolbar_sort).performClick()
        // The sort choices open as a dialog, the latest one shown.
        val sort = ShadowDialog.getLatestDialog()
        sort.findViewById<RadioButton>(R.id.rbCostAsc).performClick()
        sort.findViewById<View>(R.id.view_history_sort_btn).performClick()
        idleUntil { historyRequests().size == 2 }
        assertEquals("""{"field":"order_cost","direction":"asc"}""", historyRequests().last()["sort"].toString())

        // Statuses: switching one off leaves the other; the last one on stays on. Then a month.
        var filter = openFilter(profile)
        val statuses = filter.requireView().findViewById<RecyclerView>(R.id.rvStatuses)
        idleUntil { statuses.adapter!!.itemCount == 2 }
        // Row 1 is switched off and then row 0. Row 0 is the last one on, so its tap is not taken
        // and only status 6 is sent.
        statuses.itemAt(1).findViewById<View>(R.id.layout).performClick()
        idleFor(300)
        statuses.itemAt(0).findViewById<View>(R.id.layout).performClick()
        idleFor(300)
        filter.requireView().findViewById<RadioButton>(R.id.rbMonth).performClick()
        // The filter is applied through the show-filter menu item, which triggers the third
        // request.
        shadowOf(profile).clickMenuItem(R.id.actionShowFilter)
        idleUntil { historyRequests().size == 3 }
        val month = historyRequests().last()
        assertTrue(month["filter"].toString().contains("""{"field":"status_id","operator":"in","value":[6]}"""))
        val monthStart = LocalDate.now().minusMonths(1).toString()
        assertTrue(month["filter"].toString().contains("\"$monthStart 00:00:00\""))
        assertEquals("""{"field":"order_cost","direction":"asc"}""", month["sort"].toString())

        // A custom period from the calendar: an end tapped before the start is not taken.
        val previous = LocalDate.now().minusMonths(1)
        filter = openFilter(profile)
        val shownStart = filter.requireView().findViewById<TextView>(R.id.currentPeriodStart).text.toString()
        // Day 10 and then day 5: an end before the start is not taken, so the shown start stays as
        // it was.
        pickDays(profile, 10, 5)
        filter = profile.awaitFragment<HistoryFilterFragment>()
        assertEquals(shownStart, filter.requireView().findViewById<TextView>(R.id.currentPeriodStart).text.toString())
        pickDays(profile, 5, 20)
        filter = profile.awaitFragment<HistoryFilterFragment>()
        // LocalDate's yyyy-MM-dd is reversed into dd.MM.yyyy, the form the screen shows.
        assertEquals(previous.withDayOfMonth(5).toString().split("-").reversed().joinToString("."),
            filter.requireView().findViewById<TextView>(R.id.currentPeriodStart).text.toString())
        // A tap on the "Select all" switch turns every status on again: no status filter is sent.
        val all = filter.requireView().findViewById<CompoundButton>(R.id.selectAllCheckbox)
        // A real touch through the window, not performClick, as the switch is operated by a
        // finger.
        all.tap()
        idleUntil { all.isChecked }
        shadowOf(profile).clickMenuItem(R.id.actionShowFilter)
        idleUntil { historyRequests().size == 4 }
        // The picked end day 20 is sent as midnight of day 21, so the whole last day is included.
        assertTrue(historyRequests().last()["filter"].toString().contains(
            """"value":["${previous.withDayOfMonth(5)} 00:00:00","${previous.withDayOfMonth(21)} 00:00:00"]"""))
        // With every status on, the filter carries no status_id clause at all.
        assertFalse(historyRequests().last()["filter"].toString().contains("status_id"))
    }

    @Test fun daysPickedOnTheCalendarOutlastAPause() {
        val profile = openHistory().requireActivity() as ProfileActivity
        idleUntil { historyRequests().size == 1 }
        openFilter(profile)
        // The app goes to the background and back between the picks and save.
        pickDays(profile, 5, 20) { calendar ->
            listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach {
                // Lowering the calendar to STARTED and raising it back to RESUMED with commitNow
                // runs its pause and resume at once, without leaving the screen.
                profile.supportFragmentManager.beginTransaction().setMaxLifecycle(calendar, it).commitNow()
            }
        }
        val filter = profile.awaitFragment<HistoryFilterFragment>()
        // The start picked before the pause must still be shown after saving.
        assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(5).toString().split("-").reversed().joinToString("."),
            filter.text(R.id.currentPeriodStart))
    }

    /** A finger's tap on the middle of this view, through the window as the screen delivers it. */
    private fun View.tap() {
        // The tap point is the view's centre in window coordinates.
        val at = IntArray(2).also { getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // DOWN and UP share one timestamp and go through the root view, so the touch is routed
            // by hit-testing as a screen delivers it.
            rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0))
    }

    @Test fun orderDetailsShowTheTrackAndShareTheTrip() {
        // The newest order has a distance without digits, which sharing once could not read.
        val odd = addOrder(Date(System.currentTimeMillis() - hour), distanceKm = Double.NaN)
        val details = openDetails(0)
        assertEquals(standIn.context.getString(R.string.history_order_title, odd.id), details.text(R.id.orderId))
        // The map holds one collection for the track: 2 placemarks and a polyline through the 3
        // points that addOrder stores.
        val track = details.requireView().findViewById<MapView>(R.id.mapViewOrder).map.mapObjects.children.single() as MapObjectCollection
        assertEquals(2, track.children.count { it is PlacemarkMapObject })
        assertEquals(3, (track.children.single { it is PolylineMapObject } as PolylineMapObject).geometry.points.size)

        details.requireView().findViewById<View>(R.id.toShare).performClick()
        var sent: Intent? = null
        // nextStartedActivity hands over each started intent once, so the first non-null one is
        // kept in sent.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { sent = it } != null }
        val share = sent!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text carries the distance as NaN.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("NaN"))
        // The shared file is offered through the app's FileProvider authority.
        assertEquals("ru.zenrodor.velorent.FileProvider", (share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!.authority)
    }

    @Test fun detailsByTariffAndByPayment() {
        // Seed order 2 (second newest; hour tariff, paid): 25 minutes, all in the first hour.
        var details = openDetails(1)
        assertEquals(standIn.context.getString(R.string.history_order_title, 2), details.text(R.id.orderId))
        details.requireView().findViewById<View>(R.id.orderTariffDetail).performClick()
        val byTariff = details.requireActivity().let { (it as ProfileActivity).awaitFragment<DetailsByTariffFragment>() }
        val periods = byTariff.requireView().findViewById<RecyclerView>(R.id.rvPeriods)
        val cost = synchronized(state) { state.orders.first { it.id == 2 }.cost }
        // The expected total is built the same way: cost through toStringValue and the currency
        // sign HTML-decoded.
        assertEquals(standIn.context.getString(R.string.history_order_tariff_total, cost.toStringValue, state.rub.sign.htmlDecode()), byTariff.text(R.id.orderCost))
        assertEquals(standIn.context.getString(R.string.history_tariff_period, 1, 60),
            periods.itemAt(0).findViewById<TextView>(R.id.periodTitle).text.toString())

        // Back steps through the history's own screens, then out of the activity, with no exit warning.
        val profile = byTariff.requireActivity() as ProfileActivity
        // Three backs: tariff details to order details, then to the history, then the activity
        // finishes.
        profile.onBackPressed()
        profile.awaitFragment<OrderDetailsFragment>()
        profile.onBackPressed()
        profile.awaitFragment<HistoryFragment>()
        assertFalse(profile.isFinishing)
        profile.onBackPressed()
        assertTrue(profile.isFinishing)
        // No toast was shown, so there was no exit warning.
        assertNull(ShadowToast.getLatestToast())

        // openDetails launches with CLEAR_TOP, so the history opens again after the finished
        // activity.
        details = openDetails(1)
        details.requireView().findViewById<View>(R.id.orderPaymentDetails).performClick()
        val byPayment = (details.requireActivity() as ProfileActivity).awaitFragment<DetailsByPaymentFragment>()
        val checks = byPayment.requireView().findViewById<RecyclerView>(R.id.rvChecks)
        // The first check row must be titled with check_title for 20.
        assertEquals(standIn.context.getString(R.string.check_title, 20),
            checks.itemAt(0).findViewById<TextView>(R.id.checkTitle).text.toString())
    }

    /** Opens the history as the drawer's history item does. */
    private fun openHistory(): HistoryFragment {
        val intent = Intent(standIn.context, ProfileActivity::class.java).putExtra("SCREEN_ID", "HISTORY_SCREEN")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The fragment type is taken from the return type of openHistory.
        return launch<ProfileActivity>(intent).awaitFragment()
    }

    /** Opens the history and the details of the order in row [position]. */
    private fun openDetails(position: Int): OrderDetailsFragment {
        val history = openHistory()
        val rows = history.requireView().findViewById<RecyclerView>(R.id.rvOrders)
        rows.itemAt(position).findViewById<View>(R.id.layout).performClick()
        val details = (history.requireActivity() as ProfileActivity).awaitFragment<OrderDetailsFragment>()
        // The details are loaded from the server, so the test waits until the order id text is
        // filled.
        idleUntil { details.text(R.id.orderId).isNotEmpty() }
        return details
    }

    private fun openFilter(profile: ProfileActivity): HistoryFilterFragment {
        profile.findViewById<View>(R.id.history_toolbar_filter).performClick()
        return profile.awaitFragment()
    }

    /** From the filter screen, taps two days of the previous month on the calendar and saves. */
    private fun pickDays(profile: ProfileActivity, vararg days: Int, beforeSave: (CalendarFragment) -> Unit = {}) {
        // The last fragment is taken to be the filter screen; its periods row opens the calendar.
        profile.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.llperiods).performClick()
        val screen = profile.awaitFragment<CalendarFragment>()
        val calendar = screen.requireView().findViewById<CalendarView>(R.id.exFourCalendar)
        // itemAt scrolls the month at adapter position 11 into view before its view is read.
        val month = calendar.itemAt(11) as ViewGroup
        // Keeps the groups that are week rows (7 children) or that have no day text, and flattens
        // them into cells. For each day, the first cell in layout order whose text matches is
        // clicked.
        val cells = (0 until month.childCount).map { month.getChildAt(it) }.filterIsInstance<ViewGroup>()
            .filter { it.findViewById<View>(R.id.exFourDayText) == null || it.childCount == 7 }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
        for (day in days) cells.first { it.findViewById<TextView>(R.id.exFourDayText)?.text?.toString() == "$day" }.performClick()
        // Runs between the taps and the save, where a test can change the calendar's lifecycle.
        beforeSave(screen)
        shadowOf(profile).clickMenuItem(R.id.exFourSaveButton)
    }

    private fun RecyclerView.itemAt(position: Int): View {
        // scrollToPosition is retried inside the wait, since a view holder exists only once the
        // row is laid out.
        idleUntil { scrollToPosition(position); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun scrollToEnd(rows: RecyclerView) {
        // Jumps to the top and back to the last row, idling after each, so every call makes a
        // fresh scroll to the end even when the list already shows it.
        rows.scrollToPosition(0)
        idleFor(50)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idleFor(50)
    }

    /**
     * The POST history bodies, parsed as JSON in the order the server logged them.
     */
    private fun historyRequests(): List<JsonObject> = standIn.server.requests
        .filter { it.method == "POST" && it.path == "history" }.map { JsonParser.parseString(it.body).asJsonObject }

    private fun androidx.fragment.app.Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Builds a finished order under the state lock with id nextId, incremented afterwards. It has
     * status 6 and runs 30 minutes from station 1 to station 2. Its cost is priced for 30 minutes
     * of tariffs[0] and fully paid, with a three-point track. It is also appended to the server's
     * orders.
     */
    private fun addOrder(createdAt: Date, distanceKm: Double = 2.0): Order = synchronized(state) {
        val ivan = state.user(State.SEED_PHONE)!!
        Order(state.nextId++, ivan, state.vehicles[0], state.tariffs[0], emptyList(), 6, createdAt, state.station(1)).apply {
            startedAt = createdAt
            finishedAt = Date(createdAt.time + 30 * 60_000L)
            stationFinish = state.station(2)
            cost = state.price(tariff, 30.0)
            payedCost = cost
            this.distanceKm = distanceKm
            track += listOf(listOf(55.7539, 37.6208), listOf(55.7570, 37.6190), listOf(55.7601, 37.6186))
        }.also { state.orders += it }
    }
}

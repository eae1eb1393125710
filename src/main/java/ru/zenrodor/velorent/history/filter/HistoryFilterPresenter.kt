/*
 * Holds the draft history filter that the user edits: a date period and a set of archived order
 * statuses. Both start from historyInteractor.sortedFilter and are written back only when
 * showClicked runs, which then leaves the screen. viewCreated must run first to fill states. After
 * that, status clicks and the select-all toggle change states and allSelected, and showStates
 * pushes the result to the view. While allSelected is true it overrides the stored switches for
 * both display and saving.
 */
package ru.zenrodor.velorent.history.filter

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import java.util.Date
import java.util.SortedMap
import java.util.TreeMap
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderStatus
import ru.zenrodor.velorent.core.pojo.history.CustomPeriodDateFilter
import ru.zenrodor.velorent.core.pojo.history.DateFilter
import ru.zenrodor.velorent.core.pojo.history.DatePeriodType
import ru.zenrodor.velorent.core.pojo.history.FixedPeriodDateFilter
import ru.zenrodor.velorent.core.pojo.history.StatusFilter
import ru.terrakok.cicerone.Router

class HistoryFilterPresenter(
        private val router: Router,
        private val historyInteractor: HistoryInteractor
) : MvpBasePresenter<HistoryFilterView>() {
    /**
     * Starts from the period already saved in the interactor, read once when the presenter is
     * built; viewCreated shows this value but does not reload it.
     */
    private var filter: DateFilter? = historyInteractor.sortedFilter.dateFilter
        set(value) {
            field = value
            println("SETTER ${value?.periodType}")
        }

    private var periodDialog = false
    /**
     * One entry per available status, kept in the key order of ArchivedOrderStatus, so the shown
     * list and the saved StatusFilter follow that order.
     */
    private val states: SortedMap<ArchivedOrderStatus, OrderStatusState> = TreeMap()
    /**
     * When true, every status counts as chosen whatever the stored switches say; this wins in
     * showStates and showClicked.
     */
    private var allSelected = true

    fun selectAllClicked() {
        // Only the flag flips and the stored switches stay, so turning select-all off shows the
        // last individual choices again.
        allSelected = !allSelected
        showStates()
    }

    fun changePeriod(periodType: DatePeriodType?) {
        ifViewAttached { _ ->
            periodType ?: kotlin.run {
                filter = null
                return@ifViewAttached
            }

            filter = FixedPeriodDateFilter(periodType)
            ifViewAttached {
                it.showCurrentPeriod(filter)
            }
        }
    }

    fun periodDialogSubmited(start: Date, end: Date) {
        filter = CustomPeriodDateFilter(start, end)
        ifViewAttached {
            it.showCurrentPeriod(filter)
        }
    }

    fun periodDialogCancelled(message: String) {
        ifViewAttached {
            // The view is shown the period kept before the dialog, since a cancel does not change
            // filter.
            if (message.isNotBlank()) it.showError(message)
            it.showCurrentPeriod(filter)
        }
        periodDialog = false
    }

    fun statusClicked(state: OrderStatusState) {
        // Example: with A, B and C under select-all, clicking B sets A and C on and B off, and
        // leaves select-all mode.
        if (allSelected) {
            states.forEach {
                it.value.state = true
            }
            states[state.status] = OrderStatusState(state.status, false)
            allSelected = false
        } else {
            // Switching a status off is skipped when it is the only one on, so a click never
            // switches off the last chosen status.
            if (state.state) {
                val count = states.values.count { it.state }
                if (count > 1) {
                    states[state.status] = OrderStatusState(state.status, false)
                    allSelected = false
                }
            } else {
                states[state.status] = OrderStatusState(state.status, true)
                // Turning on the last status that was off returns to select-all mode.
                if (states.values.count { it.state } == states.size)
                    allSelected = true
            }
        }


        showStates()
    }

    fun viewCreated() {
        states.clear()
        // A null status filter means no restriction, so every status starts on.
        val currentFilter = historyInteractor.sortedFilter.statusFilter
        if (currentFilter != null) {
            historyInteractor.availableStatuses.forEach {
                states[it] = OrderStatusState(it, currentFilter.statuses.contains(it))
            }
            // If the saved filter covers every available status, this re-enters select-all mode.
            allSelected = states.values.all { it.state }
        } else {
            historyInteractor.availableStatuses.forEach {
                states[it] = OrderStatusState(it, true)
                allSelected = true
            }
        }
        showStates()

        ifViewAttached { view ->
            view.showCurrentPeriod(filter)
        }

    }

    fun showClicked() {
        // Nothing reaches the interactor before this point.
        historyInteractor.sortedFilter.dateFilter = filter
        // Select-all saves no status filter at all; otherwise the saved filter holds the chosen
        // statuses in key order.
        historyInteractor.sortedFilter.statusFilter = if (allSelected) null else StatusFilter(states.values.filter { it.state }.map { it.status })
        router.exit()
    }

    private fun showStates() {
        if (allSelected) {
            ifViewAttached { view ->
                view.showStatusesStates(states.keys.map { OrderStatusState(it, true) })
                // The select-all checkbox is disabled only when every stored switch is already on,
                // because turning it off would then change nothing that is shown.
                view.selectAllCheckboxEnabled(!states.values.all { it.state })
                view.toggleAllCheckbox(true)
            }
        } else {
            val statesList = states.values.toList()
            ifViewAttached { view ->
                view.showStatusesStates(statesList)
                view.toggleAllCheckbox(false)
                view.selectAllCheckboxEnabled(true)
            }
        }
    }
}

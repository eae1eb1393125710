/*
 * Shows the order history filter screen, with a list of order statuses, a select-all switch and a
 * week, month or custom period choice, and passes each user action to a HistoryFilterPresenter
 * built from the injected router and interactor. The presenter answers through the
 * HistoryFilterView callbacks, which update the list, the switch and the period labels. A custom
 * period comes either from CustomDatePickerDialog or from the calendar screen. For the calendar,
 * the dates are read from CalendarFragment's shared fields when this view is created again, and
 * customPeriodChosen decides across that round trip whether they are applied. onDestroyView undoes
 * the toolbar changes made in onViewCreated.
 */
package ru.zenrodor.velorent.history.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.official.R as OfficialR
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.simpleFormat
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.pojo.history.DateFilter
import ru.zenrodor.velorent.core.pojo.history.DatePeriodType
import ru.zenrodor.velorent.history.CalendarScreen
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class HistoryFilterFragment : BaseMvpFragment<HistoryFilterView, HistoryFilterPresenter>(), HistoryFilterView {

    /**
     * Set in onViewCreated; calling showStatusesStates before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statusesAdapter: OrderStatusesAdapter

    @Inject lateinit var router: Router
    @Inject lateinit var interactor: HistoryInteractor
    /**
     * The period listener sets this when the edit option becomes checked, and it is cleared once
     * calendar dates are submitted. It belongs to the fragment, not the view, so it survives the
     * view being destroyed and recreated.
     */
    private var customPeriodChosen: Boolean = false

    companion object {

        /**
         * The fully qualified class name, which getFragmentTag returns.
         */
        internal val FRAGMENT_TAG: String = HistoryFilterFragment::class.java.name

        fun getInstance(): HistoryFilterFragment = HistoryFilterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads both injected fields, so injection must finish before the
        // presenter is created. Doing it before super.onCreate covers the case where the base
        // class creates the presenter there.
        ComponentHolder.applicationComponents(requireContext()).plus(PaymentActivityModule()).inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_history_filter, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.history_filters_title)

        (activity as BaseActivityWithMenuDrawer).apply {
            // Hides the activity's extra toolbar views and drawer button for this screen, and
            // onDestroyView shows them again. The cast throws if the host is any other activity.
            injectedViewsIntoToolbarContainer.forEach { it.hide() }
            setDrawerButtonVisible(false)
        }


        statusesAdapter = OrderStatusesAdapter({ presenter.statusClicked(it) }, activity as BaseActivity)

        requireView().findViewById<RecyclerView>(R.id.rvStatuses).apply {
            adapter = statusesAdapter
            // With nested scrolling off, the list does not dispatch nested scroll events to a
            // scrolling parent.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
        }


        requireView().findViewById<ConstraintLayout>(R.id.selectAllLayout).setOnClickListener {
            presenter.selectAllClicked()
        }

        requireView().findViewById<RadioGroup>(R.id.groupPeriodFilter)
            .setOnCheckedChangeListener { group, checkedId ->
                // The group also reports the button that check() unchecks; only a checked one counts.
                if (group.findViewById<AppCompatRadioButton>(checkedId)?.isChecked != true) return@setOnCheckedChangeListener
                when (checkedId) {
                    R.id.rbWeek -> {
                        presenter.changePeriod(DatePeriodType.WEEK)
                    }
                    R.id.rbMonth -> {
                        presenter.changePeriod(DatePeriodType.MONTH)
                    }
                    OfficialR.id.rbChoosePeriodEdit -> {
                        customPeriodChosen = true
                    }
                }
            }

        requireView().findViewById<AppCompatRadioButton>(R.id.rbChoosePeriod).setOnClickListener {
            presenter.changePeriod(DatePeriodType.CUSTOM)
        }
        requireView().findViewById<AppCompatRadioButton>(R.id.rbChoosePeriodEdit).setOnClickListener {
            router.navigateTo(CalendarScreen())

        }
        requireView().findViewById<LinearLayout>(R.id.llperiods).setOnClickListener {
            // The edit option is checked before navigating, which sets customPeriodChosen, so the picked dates
            // are applied when this view is created again.
            requireView().findViewById<RadioGroup>(R.id.groupPeriodFilter).check(OfficialR.id.rbChoosePeriodEdit)
            router.navigateTo(CalendarScreen())
        }

        // If viewCreated leads to showCurrentPeriod checking the edit option, the period listener
        // would set the flag. Restoring the saved value keeps only a choice the user made before
        // the view was recreated.
        val chosen = customPeriodChosen
        presenter?.viewCreated()
        customPeriodChosen = chosen
        val dateFromText = CalendarFragment.dateFromText
        val dateToText = CalendarFragment.dateToText
        // The calendar dates are applied only after a custom choice, and customPeriodChosen is cleared so a
        // later view recreation does not submit them again.
        if(dateFromText!=null && dateToText!=null && customPeriodChosen) {
            requireView().findViewById<TextView>(R.id.currentPeriodStart).text = dateFromText
            requireView().findViewById<TextView>(R.id.currentPeriodEnd).text = dateToText
            val dateFrom = CalendarFragment.dateFrom
            val dateTo = CalendarFragment.dateTo
            presenter.periodDialogSubmited(dateFrom, dateTo)
            customPeriodChosen = false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivityWithMenuDrawer).apply {
            setDrawerButtonVisible(true)
            injectedViewsIntoToolbarContainer.forEach { it.visibility = View.VISIBLE }
        }

    }

    override fun showProgress(show: Boolean) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, but only actionShowFilter reaches the presenter.
        if (item.itemId == R.id.actionShowFilter) {
            presenter.showClicked()
        }
        return true
    }

    override fun createPresenter(): HistoryFilterPresenter = HistoryFilterPresenter(router, interactor)

    override fun showStatusesStates(statuses: List<OrderStatusState>) {
        statusesAdapter.updateStates(statuses)
    }

    override fun toggleAllCheckbox(state: Boolean) {
        // Setting isChecked from code does not call presenter methods, because the row's click
        // listener handles select-all, not the switch.
        requireView().findViewById<SwitchCompat>(R.id.selectAllCheckbox).isChecked = state
    }

    override fun selectAllCheckboxEnabled(enabled: Boolean) {
        // The row is disabled along with the switch, and a disabled view performs no clicks, so
        // selectAllClicked is not called while disabled.
        requireView().findViewById<SwitchCompat>(R.id.selectAllCheckbox).isEnabled = enabled
        requireView().findViewById<ConstraintLayout>(R.id.selectAllLayout).isEnabled = enabled
    }

    override fun showCurrentPeriod(filter: DateFilter?) {
        if (filter == null) {
            // With no filter, the week option is checked and both labels show a dash.
            requireView().findViewById<RadioGroup>(R.id.groupPeriodFilter).check(R.id.rbWeek)
            requireView().findViewById<TextView>(R.id.currentPeriodStart).text = "-"
            requireView().findViewById<TextView>(R.id.currentPeriodEnd).text = "-"

        } else {
            // Any other period type falls back to week. check() fires the period listener, so this
            // can also call changePeriod or set customPeriodChosen.
            requireView().findViewById<RadioGroup>(R.id.groupPeriodFilter).check(when (filter.periodType) {
                DatePeriodType.CUSTOM -> OfficialR.id.rbChoosePeriodEdit
                DatePeriodType.WEEK -> R.id.rbWeek
                DatePeriodType.MONTH -> R.id.rbMonth
                else -> R.id.rbWeek
            })


            requireView().findViewById<TextView>(R.id.currentPeriodStart).text = filter.startDate.simpleFormat()
            requireView().findViewById<TextView>(R.id.currentPeriodEnd).text = filter.endDate.simpleFormat()
        }
    }

    override fun showPeriodDialog() {
        activity?.let {
            // One Calendar supplies today as the dialog's start date and builds both picked dates.
            // cal.time returns a new Date, so the second group of set calls leaves dateFrom
            // unchanged. Both dates keep the current time of day.
            val cal = Calendar.getInstance()
            CustomDatePickerDialog.newInstance(
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                { _, yearFrom, monthFrom, dayFrom, yearTo, monthTo, dayTo ->
                    cal.set(Calendar.YEAR, yearFrom)
                    cal.set(Calendar.MONTH, monthFrom)
                    cal.set(Calendar.DAY_OF_MONTH, dayFrom)
                    val dateFrom = cal.time
                    cal.set(Calendar.YEAR, yearTo)
                    cal.set(Calendar.MONTH, monthTo)
                    cal.set(Calendar.DAY_OF_MONTH, dayTo)
                    val dateTo = cal.time
                    // Example: a start on day 10 and an end on day 5 of the same month gives
                    // dateFrom > dateTo. The presenter then gets the cancel path, with a message
                    // naming the end date first and the start date second.
                    if (dateFrom > dateTo) {
                        val message = getString(R.string.history_filters_incorrect_date_selected, dateTo.simpleFormat(), dateFrom.simpleFormat())
                        presenter.periodDialogCancelled(message)
                    } else {
                        presenter.periodDialogSubmited(dateFrom, dateTo)
                    }
                }
            ).apply {
                // Dismissing the dialog reports a cancel with an empty message.
                setOnCancelListener { presenter.periodDialogCancelled("") }
            }.show(it.fragmentManager, "DatePickerDialog")
        }
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG
}

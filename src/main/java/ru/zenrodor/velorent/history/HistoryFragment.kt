/*
 * Shows the order history and passes each user action to HistoryPresenter, which answers through
 * the show callbacks below. Dependencies are injected in onCreate before super so the presenter
 * can be built from them. onViewCreated binds the view, installs the filter and sort buttons,
 * wires paging on scroll and pull-to-refresh, sets up the bottom screen toggle with a
 * RunningOrderPresenter, and loads page 1. The sort dialog writes the chosen order into
 * historyInteractor.sortedFilter, the same interactor given to the presenter, before reloading.
 */
package ru.zenrodor.velorent.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.simpleFormat
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.Advertisement
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderHeader
import ru.zenrodor.velorent.core.pojo.history.DateFilter
import ru.zenrodor.velorent.core.pojo.history.HistorySortType
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.databinding.FragmentOrdersHistoryBinding
import ru.zenrodor.velorent.databinding.HistoryToolbarBinding
import ru.zenrodor.velorent.databinding.ViewHistorySortBinding
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog
import ru.zenrodor.velorent.main.map.RunningOrderContracts
import ru.zenrodor.velorent.main.map.RunningOrderPresenter
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

/**
 * The order history list, paged by the presenter as the list is scrolled to its end. The filter
 * and sort buttons are put into the activity toolbar while the list is shown.
 */
class HistoryFragment : BaseMvpFragment<OrdersHistoryView, HistoryPresenter>(), OrdersHistoryView {

    companion object {
        internal val FRAGMENT_TAG: String = HistoryFragment::class.java.name

        fun getInstance(): HistoryFragment = HistoryFragment()
    }

    /**
     * Filled by inject in onCreate and also handed to the presenter.
     */
    @Inject lateinit var router: Router
    @Inject lateinit var historyInteractor: HistoryInteractor
    @Inject lateinit var vehiclesInteractor: VehiclesInteractor

    /**
     * Set in onViewCreated; the show callbacks touch it, so they must come after the view exists.
     */
    private lateinit var binding: FragmentOrdersHistoryBinding
    /**
     * Kept only so onDestroyView can detach it; a new one is built on each view creation.
     */
    private var runningOrderPresenter: RunningOrderContracts.Presenter? = null

    /**
     * Lives as long as the fragment, across view recreation; the click lambda reads presenter only
     * when a row is tapped.
     */
    private val adapter = OrdersHistoryListAdapter { presenter.onClickOrderDetails(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads router and historyInteractor, so they are injected first.
        ComponentHolder.applicationComponents(requireContext()).plus(PaymentActivityModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_orders_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrdersHistoryBinding.bind(view)
        activity?.title = getString(R.string.text_title_selector)

        (activity as BaseActivity).apply {
            // Clears toolbar views left by the previous screen so the history buttons are not
            // added twice.
            removeInjectedViewsIntoToolbarContainer()
            val toolbar = HistoryToolbarBinding.inflate(layoutInflater, binding.root, true)
            injectViewIntoToolbarContainer(toolbar.root)
            // Filter opens its own screen through the router; sort opens the dialog below.
            toolbar.historyToolbarFilter.setOnClickListener { router.navigateTo(HistoryFilterScreen()) }
            toolbar.historyToolbarSort.setOnClickListener { showSortDialog() }
        }

        binding.rvOrders.layoutManager = LinearLayoutManager(context)
        binding.rvOrders.adapter = adapter
        binding.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last loaded row is on screen.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with 20 rows and row 19 visible, 19 >= 19 asks for the next page. With
                // no rows, last is -1, which would pass too, so itemCount > 0 keeps an empty list
                // from paging.
                if (adapter.itemCount > 0 && last >= adapter.itemCount - 1) presenter.loadNextPage()
            }
        })
        // Pull-to-refresh restarts at page 1.
        binding.srlOrders.setOnRefreshListener { presenter.loadFirstPage() }

        binding.include4.filterHistory.isChecked = true
        // History is the current screen, so tapping it only keeps it checked.
        binding.include4.filterHistory.setOnClickListener { binding.include4.filterHistory.isChecked = true }
        // The other toggles leave through ProfileActivity, naming the destination as a string; the
        // cast needs that host.
        binding.include4.filterOrders.setOnClickListener { (activity as ProfileActivity).startMainActivity("navigateToCurrentOrders") }
        binding.include4.filterList.setOnClickListener { (activity as ProfileActivity).startMainActivity("navigateToStationsList") }
        binding.include4.filterMap.setOnClickListener { (activity as ProfileActivity).startMainActivity("navigateToStationsMap") }
        // Only the orders toggle's title follows the running orders here.
        runningOrderPresenter = RunningOrderPresenter(vehiclesInteractor, requireContext(), binding.include4.filterOrders).apply {
            attachView(object : RunningOrderContracts.View {
                override fun showCurrentOrdersView(orders: List<FullOrderAnswer>, nearestStation: Int?, advertisement: Advertisement?) {}
            })
            onRestoreInstance(savedInstanceState)
        }

        // Runs on every view creation, so coming back to the screen reloads from page 1.
        presenter.loadFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached so the presenter stops calling into the destroyed view; the toolbar is then
        // cleared for the next screen.
        runningOrderPresenter?.detachView()
        (activity as BaseActivity).removeInjectedViewsIntoToolbarContainer()
    }

    override fun createPresenter(): HistoryPresenter = HistoryPresenter(router, historyInteractor)

    override fun getFragmentTag(): String = FRAGMENT_TAG

    /**
     * The chosen sort is kept in the interactor's filter and the list is loaded again from page 1.
     */
    private fun showSortDialog() {
        val sortBinding = ViewHistorySortBinding.inflate(layoutInflater)
        // Radio button to sort type; the same map reads the saved sort in and the chosen one out.
        val sortTypes = mapOf<AppCompatRadioButton, HistorySortType>(
            sortBinding.rbDateAsc to HistorySortType.DATE_ASC,
            sortBinding.rbDateDesc to HistorySortType.DATE_DESC,
            sortBinding.rbCostAsc to HistorySortType.COST_ASC,
            sortBinding.rbCostDesc to HistorySortType.COST_DESC,
            sortBinding.rbNumberAsc to HistorySortType.NUMBER_ASC,
            sortBinding.rbNumberDesc to HistorySortType.NUMBER_DESC
        )
        // Checks the button for the saved sort; if none matches, none is checked.
        sortTypes.entries.firstOrNull { it.value == historyInteractor.sortedFilter.sortType }?.key?.isChecked = true
        val sortDialog = object : AbstractCreatorDialog(requireActivity()) {}
        sortDialog.view = sortBinding.root
        // The view is set before createView builds the dialog from it.
        sortDialog.createView()
        sortBinding.viewHistorySortBtn.setOnClickListener {
            // With nothing checked the saved sort stays, yet the list is still reloaded.
            sortTypes.entries.firstOrNull { it.key.isChecked }?.let { historyInteractor.sortedFilter.sortType = it.value }
            sortDialog.dialog?.dismiss()
            presenter.loadFirstPage()
        }
    }

    override fun showEmpty() {
        // The list is cleared as well as the label shown, so no old rows stay under it.
        adapter.setData(listOf())
        binding.ordersEmpty.show()
    }

    override fun showHistoryPeriod(filter: DateFilter?) {
        // A null filter gives empty text; otherwise both dates are formatted and joined by " - ".
        binding.historyPeriod.text = filter?.let { "${it.startDate.simpleFormat()} - ${it.endDate.simpleFormat()}" }.orEmpty()
    }

    override fun showHistory(orders: List<ArchivedOrderHeader>) {
        if (orders.isEmpty()) binding.ordersEmpty.show() else binding.ordersEmpty.hide()
        adapter.setData(orders)
    }

    override fun showProgress(show: Boolean) {
        // The swipe-refresh spinner serves as the progress indicator.
        binding.srlOrders.isRefreshing = show
    }
}

/*
 * Shows the per-period price breakdown of the cached order's tariff as a list, with a total line
 * beneath it. The fragment injects HistoryInteractor, hands it to DetailsByTariffPresenter,
 * connects the RecyclerView to a PeriodsAdapter and then asks the presenter to load. The presenter
 * answers by calling showPeriods or showNotLoaded back on this view. While the view exists, the
 * host's drawer button is hidden, and it is shown again when the view is destroyed.
 */
package ru.zenrodor.velorent.history.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.common.SimpleDividerItemDecorator
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule

class DetailsByTariffFragment : BaseMvpFragment<DetailsByTariffView, DetailsByTariffPresenter>(), DetailsByTariffView {

    @Inject lateinit var interactor: HistoryInteractor

    private lateinit var periodsAdapter: PeriodsAdapter

    /**
     * Injection comes before super.onCreate because createPresenter reads the lateinit interactor;
     * if the presenter were built first, that read would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.applicationComponents(requireContext())
            .plus(PaymentActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_order_details_by_tariff, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivityWithMenuDrawer; any other activity makes the cast below
        // throw ClassCastException.
        activity?.title = getString(R.string.history_order_tariff_title)
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)

        // The adapter has to exist before presenter.viewCreated at the end of this method, because
        // the presenter may call showPeriods straight away and that hands the rows to
        // periodsAdapter.
        periodsAdapter = PeriodsAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvPeriods).run {
            layoutManager = LinearLayoutManager(context)
            adapter = periodsAdapter
            addItemDecoration(SimpleDividerItemDecorator(context))
        }

        presenter.viewCreated()
    }

    /**
     * Undoes the drawer-button hiding done in onViewCreated, with the same requirement on the
     * host's type.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(true)
    }

    override fun createPresenter(): DetailsByTariffPresenter = DetailsByTariffPresenter(interactor)

    override fun showProgress(show: Boolean) {
        // Do nothing
    }

    override fun showTariffName(name: String) {
        // Do nothing
    }

    /**
     * Swaps the not-loaded message for the list, replaces every adapter row and fills the total
     * line with the formatted cost and the HTML-decoded currency sign.
     */
    override fun showPeriods(periods: List<OrderPeriod>, totalCost: Double, currencySign: String) {
        requireView().findViewById<TextView>(R.id.tvPeriodsNotLoaded).hide()
        requireView().findViewById<RecyclerView>(R.id.rvPeriods).show()
        periodsAdapter.setPeriods(periods)
        requireView().findViewById<TextView>(R.id.orderCost).text = getString(
            R.string.history_order_tariff_total,
            totalCost.toStringValue,
            currencySign.htmlDecode()
        )
    }

    /**
     * Only toggles visibility; the total line keeps whatever text it already had.
     */
    override fun showNotLoaded() {
        requireView().findViewById<TextView>(R.id.tvPeriodsNotLoaded).show()
        requireView().findViewById<RecyclerView>(R.id.rvPeriods).hide()
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    companion object {
        internal val FRAGMENT_TAG = DetailsByTariffFragment::class.java.name

        fun getInstance(): DetailsByTariffFragment = DetailsByTariffFragment()
    }
}

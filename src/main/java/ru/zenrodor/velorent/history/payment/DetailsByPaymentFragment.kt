/*
 * Shows the payment checks of the cached order as an MVP fragment whose presenter reads that order
 * from HistoryInteractor. Dagger injection runs before super.onCreate, so interactor is set before
 * createPresenter uses it. onViewCreated sets up the list and then asks the presenter to fill it,
 * which calls back into setTitle, showChecks or showNotLoaded. While the view exists, the hosting
 * activity's drawer button is hidden, and onDestroyView restores it.
 */
package ru.zenrodor.velorent.history.payment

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
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.pojo.history.OrderCheck
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule

class DetailsByPaymentFragment : BaseMvpFragment<DetailsByPaymentView, DetailsByPaymentPresenter>(), DetailsByPaymentView {

    companion object {

        /**
         * getFragmentTag returns this tag, which is built from the class name.
         */
        internal val FRAGMENT_TAG: String = DetailsByPaymentFragment::class.java.name

        fun getInstance(): DetailsByPaymentFragment {
            return DetailsByPaymentFragment()
        }
    }

    @Inject
    lateinit var interactor: HistoryInteractor
    /**
     * Assigned in onViewCreated; calling showChecks before then throws, because the lateinit
     * property is still unset.
     */
    private lateinit var checksAdapter: ChecksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.applicationComponents(requireContext()).plus(PaymentActivityModule())
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_details_by_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholder title with id 0, until the presenter calls setTitle with the cached order's
        // id.
        activity?.setTitle(getString(R.string.order_receipt_title, 0))
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)

        // A new adapter is made each time the view is created, so a recreated view does not keep
        // an old list.
        checksAdapter = ChecksAdapter()
        val rv = requireView().findViewById<RecyclerView>(R.id.rvChecks)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = checksAdapter

        // Called last, because the presenter may call showChecks at once, and that needs
        // checksAdapter and the RecyclerView already wired.
        presenter.viewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(true)
    }

    override fun createPresenter(): DetailsByPaymentPresenter {
        return DetailsByPaymentPresenter(interactor)
    }

    override fun showProgress(show: Boolean) {

    }

    override fun showChecks(checks: List<OrderCheck>) {
        val notLoaded = requireView().findViewById<TextView>(R.id.tvChecksNotLoaded)
        // Hides the not-loaded message and shows the list; showNotLoaded does the exact opposite.
        notLoaded.hide()

        val rv = requireView().findViewById<RecyclerView>(R.id.rvChecks)
        rv.show()

        checksAdapter.setChecks(checks)
    }

    override fun showNotLoaded() {
        val notLoaded = requireView().findViewById<TextView>(R.id.tvChecksNotLoaded)
        notLoaded.show()

        val rv = requireView().findViewById<RecyclerView>(R.id.rvChecks)
        rv.hide()
    }

    override fun setTitle(id: Int) {
        activity?.setTitle(getString(R.string.order_receipt_title, id))
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }
}

/*
 * Shows the client's debts in a list and lets the user pay one of them. The presenter loads the
 * debts and hands them to showData, which shows either the list or a "no debts" placeholder.
 * Tapping an item sends that debt to the presenter to pay. On success, payedSuccess shows a
 * dialog, and closing it leaves the screen through the router. Progress and errors are reported
 * through the view interface, and the spinner lives in the host activity's toolbar.
 */
package ru.zenrodor.velorent.ui.profile.debt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.hideKeyboard
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class DebtPaymentFragment : BaseMvpFragment<DebtPaymentView, DebtPaymentPresenter>(), DebtPaymentView {

    @Inject
    lateinit var repository: PaymentRepository

    @Inject
    lateinit var router: Router

    /**
     * Each tapped item goes straight to the presenter, which pays that item's whole amount only if
     * it is positive.
     */
    private val listAdapter = DeptListAdapter {
        presenter.updateData(it)
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    /**
     * Injection runs before super.onCreate so router and repository are set before anything in the
     * base class can reach createPresenter; a lateinit field throws if it is read while still
     * unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.applicationComponents(requireContext())
            .plus(PaymentActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_debt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(activity?.getString(R.string.debt_title))
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
        list.adapter = listAdapter
        // Starts from the placeholder state so the "no debts" layout is visible until the first
        // load answers.
        showData(emptyList())
        // The list itself is filled later, when the presenter calls showData with the loaded
        // result.
        presenter.loadData()
    }

    override fun createPresenter(): DebtPaymentPresenter {
        return DebtPaymentPresenter(router, repository)
    }

    override fun showProgress(show: Boolean) {
        // The progress bar belongs to the activity's toolbar, not this layout; if the activity or
        // bar is missing, the call does nothing.
        activity?.findViewById<ProgressBar>(R.id.toolbar_progress)?.let {
            if (show) it.show() else it.hide()
        }
    }

    override fun showData(debts: List<DebtDTO>) {
        // On an empty list the adapter keeps its previous items, but the list is hidden behind the
        // placeholder.
        if (debts.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).hide()
            requireView().findViewById<ConstraintLayout>(R.id.you_have_no_debts).show()
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).show()
            requireView().findViewById<ConstraintLayout>(R.id.you_have_no_debts).hide()
            listAdapter.setData(debts)
        }
    }

    override fun payedSuccess() {
        view?.hideKeyboard(requireContext())
        // Dismissing the success dialog leaves the screen through the presenter's backPressed, so
        // the user returns to wherever the router came from.
        showDialog(getString(R.string.debt_pay_success), "") {
            presenter.backPressed()
        }
    }

    companion object {
        internal val FRAGMENT_TAG = DebtPaymentFragment::class.java.name
        fun getInstance(): DebtPaymentFragment {
            return DebtPaymentFragment()
        }
    }
}

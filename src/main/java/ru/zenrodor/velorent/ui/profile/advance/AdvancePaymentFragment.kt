/*
 * Fragment screen that lists the client's advances: it injects the repository and router, hands
 * them to AdvancePaymentPresenter, and shows what the presenter returns. The presenter calls back
 * showProgress to toggle a spinner in the host activity's toolbar and showData to switch between
 * an empty-state message and the list. Loading is requested in onViewCreated and again in
 * onResume, and back presses go to the presenter.
 */
package ru.zenrodor.velorent.ui.profile.advance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.remote.AdvanceDTO
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class AdvancePaymentFragment : BaseMvpFragment<AdvancePaymentView, AdvancePaymentPresenter>(), AdvancePaymentView {
    companion object {
        internal val FRAGMENT_TAG: String = AdvancePaymentFragment::class.java.name
        fun getInstance() = AdvancePaymentFragment()
    }

    @Inject
    lateinit var repository: PaymentRepository

    @Inject
    lateinit var router: Router

    private var listAdapter = AdvanceListAdapter { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads the lateinit router and repository, so this injection has to run
        // before anything calls it, or reading them throws.
        ComponentHolder.applicationComponents(requireContext())
                .plus(PaymentActivityModule())
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Together with the call in onViewCreated, the data is requested twice when the fragment
        // is first shown.
        presenter.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_advance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(activity!!.getString(R.string.advance_title))
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        // Starts in the empty state, so the no-advance message shows until the first response
        // arrives.
        showData(emptyList())
        presenter.loadData()
    }

    override fun createPresenter(): AdvancePaymentPresenter =
            AdvancePaymentPresenter(router, repository)

    /**
     * The spinner is looked up in the activity's layout; with no activity or no such view, nothing
     * happens.
     */
    override fun showProgress(show: Boolean) {
        activity?.let { a ->
            a.findViewById<ProgressBar>(R.id.toolbar_progress)?.apply {
                if (show)
                    this.show()
                else
                    this.hide()
            }
        }
    }

    /**
     * Returning true marks the press as handled here; the presenter leaves the screen through the
     * router.
     */
    override fun onBackPressed(): Boolean {
        presenter.backPressed()
        return true
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    /**
     * Both branches show tvMessage with different text. Only the non-empty branch updates the
     * adapter, so an empty result hides the recycler without clearing its old rows.
     */
    override fun showData(advance: List<AdvanceDTO>) {
        if (advance.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tvMessage).show()
            view!!.findViewById<TextView>(R.id.tvMessage).text = getString(R.string.advance_message_no_advance)
            view!!.findViewById<View>(R.id.line).hide()
            view!!.findViewById<RecyclerView>(R.id.recyclerView).hide()
        } else {
            view!!.findViewById<TextView>(R.id.tvMessage).show()
            view!!.findViewById<TextView>(R.id.tvMessage).text = getString(R.string.advance_message_have_advance)
            view!!.findViewById<View>(R.id.line).show()
            view!!.findViewById<RecyclerView>(R.id.recyclerView).show()
            listAdapter.setData(advance)
        }


    }
}

/*
 * Shows the user's warnings. Router and UserInteractor are injected, WarningsPresenter is built
 * from them, and the list goes to WarningsAdapter. The view asks for warnings once after its view
 * is created, passing false, and again on each swipe refresh, passing true. Row clicks go to
 * presenter.onWarningClick. The navigate methods start SetupActivity, the phone dialer, or
 * ProfileActivity with a SCREEN_ID extra. Back presses go to the presenter and are always
 * consumed.
 */
package ru.zenrodor.velorent.ui.profile.warnings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.remote.Warning
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.ui.common.BaseMvpActivity
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.common.SimpleDividerItemDecorator
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class WarningsFragment : BaseMvpFragment<WarningsView, WarningsPresenter>(), WarningsView {

    @Inject lateinit var router: Router
    @Inject lateinit var userInteractor: UserInteractor

    /**
     * The lambda reads presenter only when a row is clicked, not when the adapter is built with
     * the fragment.
     */
    private val adapter = WarningsAdapter {
        presenter.onWarningClick(it)
    }

    /**
     * Injection runs before super.onCreate so the lateinit fields are set before base-class code
     * runs. createPresenter reads them and throws UninitializedPropertyAccessException if they are
     * not set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.applicationComponents(this.requireContext())
                .plus(PaymentActivityModule())
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_warnings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = activity?.getString(R.string.warnings_title)
        // The divider is added only when a context is available.
        context?.let {
            view.findViewById<RecyclerView>(R.id.rvWarnings).addItemDecoration(SimpleDividerItemDecorator(it))
        }
        view.findViewById<RecyclerView>(R.id.rvWarnings).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvWarnings).adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.srlWarnings).setOnRefreshListener {
            presenter.loadWarnings(true)
        }

        presenter.loadWarnings(false)
    }

    override fun createPresenter() = WarningsPresenter(router, userInteractor)

    override fun showProgress(show: Boolean) {
        // Call this only while the fragment's view exists; otherwise view!! throws.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srlWarnings).isRefreshing = show
    }

    override fun showWarnings(warnings: List<Warning>) {
        adapter.setData(warnings)
    }

    override fun hideWarningLine() {
        (activity as BaseMvpActivity).showWarning(false, "")
    }

    override fun navigateToConfirmation() {
        // Both extras are set to true for SetupActivity.
        val accountConfirmIntent = Intent(activity, SetupActivity::class.java).apply {
            putExtra(SetupActivity.BUNDLE_WITH_LOGIN, true)
            putExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, true)
        }
        startActivity(accountConfirmIntent)
    }

    override fun navigateToOperator() {
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call and needs
        // no call permission.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+70000000000"))
        startActivity(intent)
    }

    override fun navigateToDebt() {
        navigateToSettings("CLIENT_DEBT_SCREEN")
    }

    override fun navigateToPaymentList() {
        navigateToSettings("PAYMENT_SYSTEMS_SCREEN")
    }

    /**
     * The target screen is chosen only by the SCREEN_ID string, so the two callers' values must
     * match what ProfileActivity reads.
     */
    private fun navigateToSettings(screenId: String) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("SCREEN_ID", screenId)
        startActivity(intent)
    }

    override fun onBackPressed(): Boolean {
        presenter.backPressed()
        // This returns true whatever the presenter does.
        return true
    }

    override fun getFragmentTag() = FRAGMENT_TAG

    companion object {

        /**
         * The tag is the class's full name, so every instance shares it.
         */
        internal val FRAGMENT_TAG: String = WarningsFragment::class.java.name

        fun getInstance(): WarningsFragment {
            return WarningsFragment()
        }
    }
}

/*
 * Screen that lists notifications in a pull-to-refresh list and loads more pages as the user
 * scrolls. It owns an adapter and a presenter, acts as the presenter's view, and sends
 * swipe-to-refresh and end-of-list scrolling back as loadNotifications calls. The presenter turns
 * scrolling off while a request runs and back on after a page is shown, so the scroll listener
 * asks for the next page once per load.
 */
package ru.zenrodor.velorent.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.remote.MessageDTO
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.NotificationsRepository
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.common.SimpleDividerItemDecorator

@Deprecated("Устаревший фреймворк")
class NotificationsFragment : BaseFragment(), NotificationsContracts.View {
    @Inject lateinit var notificationsRepository: NotificationsRepository
    @Inject lateinit var userInteractor: UserInteractor
    @Inject lateinit var router: MainContracts.Router

    private val adapter: NotificationsAdapter = NotificationsAdapter()
    /**
     * Mirrors the presenter's enableScrolling calls and stays false until the first page is shown.
     */
    private var enableContentScrolling = false
    private var presenter: NotificationsContracts.Presenter? = null

    private val notificationsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Fires only while scrolling down (dy > 0), with the last row fully visible, and with
            // no request running. This stops repeated onScrolled callbacks from requesting the
            // same page twice.
            if (isLastItemDisplaying(recyclerView) && dy > 0 && enableContentScrolling) {
                presenter?.loadNotifications(false)
            }
        }
    }

    companion object {
        val FRAGMENT_TAG = NotificationsFragment::class.java.name

        fun getInstance(): NotificationsFragment = NotificationsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            (it as BaseActivity).apply {
                // Injection must run before the presenter is built, because
                // notificationsRepository is lateinit and reading it earlier throws.
                injectFragment(this@NotificationsFragment, FRAGMENT_TAG)
                setTitle(getString(R.string.title_notifications))
            }

            // A new presenter is made each time this runs, and only when the fragment has an
            // activity; otherwise every presenter call below is skipped.
            presenter = NotificationsPresenter(it, notificationsRepository).apply {
                attachView(this@NotificationsFragment)
                onRestoreInstance(savedInstanceState)
            }
        }

        context?.apply {
            requireView().findViewById<RecyclerView>(R.id.lv_content)
                .addItemDecoration(SimpleDividerItemDecorator(this))
        }

        requireView().findViewById<RecyclerView>(R.id.lv_content).apply {
            layoutManager = LinearLayoutManager(this@NotificationsFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@NotificationsFragment.adapter
        }

        requireView().findViewById<RecyclerView>(R.id.lv_content)
            .addOnScrollListener(notificationsScrollListener)

        // Pulling down reloads from the first page and discards the loaded pages.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlNotifications)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter?.loadNotifications(true)
                }
            })

        // Requests the presenter's current page, which is the first one for a new presenter.
        presenter?.loadNotifications(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        presenter?.onSaveInstanceState(outState)
    }

    override fun showEmptyView() {
        view?.let {
            it.findViewById<RecyclerView>(R.id.lv_content).hide()
            it.findViewById<TextView>(R.id.tv_list_empty).apply {
                show()
                text = getString(R.string.empty_notifications_list)
            }

            it.findViewById<TextView>(R.id.error_message).hide()
        }
    }

    /**
     * Receives the presenter's whole accumulated list each time. setData copies it, so the adapter
     * redraws all pages, not just the new one.
     */
    override fun showListView(list: List<MessageDTO>) {
        view?.let {
            it.findViewById<TextView>(R.id.tv_list_empty).hide()
            it.findViewById<RecyclerView>(R.id.lv_content).apply {
                show()
                it.findViewById<TextView>(R.id.error_message).hide()

                show()
                this@NotificationsFragment.adapter.setData(list)
            }
        }
    }

    /**
     * Only shows the error text; the list or empty view stays as it was.
     */
    override fun toggleError(errorInfo: ErrorInfo) {
        view?.let {
            it.findViewById<TextView>(R.id.error_message).apply {
                show()
                text = errorInfo.message
            }
        }
    }

    override fun showError(message: String) = toggleError(ErrorInfo(0, message, true))

    override fun showProgress(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlNotifications).isRefreshing = show
    }

    override fun enableScrolling(enable: Boolean) {
        enableContentScrolling = enable
    }

    /**
     * Example: with 20 rows and row 19 fully on screen, this returns true. An empty or missing
     * adapter returns false. A null adapter passes the first check because null != 0, and the
     * adapter != null test catches it.
     */
    private fun isLastItemDisplaying(recyclerView: RecyclerView): Boolean {
        val adapter = recyclerView.adapter

        if (adapter?.itemCount != 0) {
            val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                adapter != null &&
                lastVisibleItemPosition == adapter.itemCount - 1
            ) return true
        }

        return false
    }

    /**
     * Detaching cancels the pending request and drops the presenter's view reference, so no result
     * reaches a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter?.detachView()
    }

    override fun getFragmentTag() = FRAGMENT_TAG
}

/*
 * Loads notifications page by page from the repository, keeps every loaded item, and pushes the
 * whole list to the attached view. Each request disables end-of-list scrolling and shows progress.
 * A successful response appends its data, updates the view, re-enables scrolling and advances the
 * page. A failure only hides progress and reports the error.
 */
package ru.zenrodor.velorent.main.notifications

import android.content.Context
import android.os.Bundle
import io.reactivex.disposables.Disposable
import ru.zenrodor.velorent.core.data.remote.MessageDTO
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.NotificationsRepository
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class NotificationsPresenter(private val context: Context, private val notificationsRepository: NotificationsRepository) :
    NotificationsContracts.Presenter {
    private var view: NotificationsContracts.View? = null
    private val notifications = mutableListOf<MessageDTO>()
    private val pageSize = 20
    private var page = 1
    private var disposable: Disposable? = null

    override fun attachView(view: BasePresenterContract.View) {
        // Throws ClassCastException if the view is not a notifications view.
        this.view = view as NotificationsContracts.View
    }

    override fun loadNotifications(forceRefresh: Boolean) {
        view?.enableScrolling(false)
        view?.showProgress(true)

        // A refresh cancels any request in flight and starts again from page 1 with an empty list.
        if(forceRefresh) {
            disposable?.unsubscribe()
            notifications.clear()
            page = 1
        }

        disposable = notificationsRepository.getRemoteNotifications(page, pageSize)
            .makeBackground()
            .subscribe(
                { response ->
                    finalizeAsync()
                    // A response without data leaves the page number and the list unchanged.
                    response.data?.let { data ->
                        showLoadedNotifications(data)
                    }
                },
                { error ->
                    finalizeAsync()
                    view?.showError(context, error)
                }
            )
    }

    private fun showLoadedNotifications(list: List<MessageDTO>) {
        notifications.addAll(list)

        view?.let {
            if (notifications.isEmpty()) it.showEmptyView() else it.showListView(notifications)
            it.enableScrolling(true)
        }

        // Advanced only after a page is shown: page 1 with 20 items leads the next call to ask for
        // page 2.
        page ++
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
    }

    override fun onSaveInstanceState(outState: Bundle?) {
    }

    override fun openNotification(id: Int) {
    }

    private fun finalizeAsync() {
        view?.showProgress(false)
        disposable?.unsubscribe()
    }

    override fun detachView() {
        view = null
        disposable?.unsubscribe()
        disposable = null
    }
}

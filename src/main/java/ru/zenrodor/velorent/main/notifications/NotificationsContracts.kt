/*
 * Declares both sides of the notifications screen: the presenter loads pages and handles taps, and
 * the view switches between list, empty text, error text and refresh spinner.
 */
package ru.zenrodor.velorent.main.notifications

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.remote.MessageDTO
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface NotificationsContracts {
    interface Presenter : BasePresenterContract.Presenter {
        fun loadNotifications(forceRefresh: Boolean)
        fun openNotification(id: Int)
    }

    interface View : BasePresenterContract.View {
        fun showEmptyView()
        fun showListView(list: List<MessageDTO>)
        fun toggleError(errorInfo: ErrorInfo)
        fun showProgress(show: Boolean)
        fun enableScrolling(enable: Boolean)
    }
}

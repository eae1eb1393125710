/*
 * Chooses what the payment details view shows from the interactor's cached order, with no loading
 * of its own. With a cached order it sets the title from its id and shows any non-null checks;
 * without one it reports not loaded.
 */
package ru.zenrodor.velorent.history.payment

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import ru.zenrodor.velorent.core.interactor.HistoryInteractor

class DetailsByPaymentPresenter(
    private val interactor: HistoryInteractor
) : MvpBasePresenter<DetailsByPaymentView>() {

    fun viewCreated() {
        val cachedOrderDetails = interactor.getCachedOrderDetails()
        if (cachedOrderDetails != null) {
            ifViewAttached {
                it.setTitle(cachedOrderDetails.id)
            }
            cachedOrderDetails.checks?.let { checks ->
                ifViewAttached { it.showChecks(checks) }
            }
        } else {
            ifViewAttached { it.showNotLoaded() }
        }
    }
}

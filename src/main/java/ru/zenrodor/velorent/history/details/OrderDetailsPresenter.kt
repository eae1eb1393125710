/*
 * Loads one archived order's details in the background, sends the result or error to the attached
 * view, and moves between screens through the Cicerone Router. The presenter keeps at most one
 * load subscription in disposable. A new load or destroy cancels it, and it also ends itself after
 * a success or an error.
 */
package ru.zenrodor.velorent.history.details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.disposables.Disposable

import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.history.DetailsByPaymentScreen
import ru.zenrodor.velorent.history.DetailsByTariffScreen
import ru.terrakok.cicerone.Router

class OrderDetailsPresenter(
        private val router: Router,
        private val interactor: HistoryInteractor) : MvpBasePresenter<OrderDetailsView>() {

    private var disposable: Disposable? = null

    fun loadData(id:Long) {
        // Cancels any earlier request first, so its late response cannot overwrite this one.
        disposable?.unsubscribe()
        // ifViewAttached skips the call when no view is attached, so a result that arrives after
        // the view detaches is dropped.
        ifViewAttached { it.showProgress(true) }
        disposable = interactor.getOrderDetails(id)
                .makeBackground()
                .subscribe({ result ->
                               ifViewAttached {
                                   it.showProgress(false)
                                   it.render(result)
                               }
                               // Ends the finished subscription, but the field still holds it, so
                               // a later unsubscribe acts on one that has already ended.
                               disposable?.unsubscribe()
                           }, { error ->
                               ifViewAttached {
                                   it.showProgress(false)
                                   it.showError(error)
                               }
                               disposable?.unsubscribe()
                           })
    }

    override fun destroy() {
        super.destroy()
        disposable?.unsubscribe()
    }

    /**
     * Returning true marks the back press as handled once the router has left this screen.
     */
    fun backPressed() : Boolean {
        router.exit()
        return true
    }

    fun gotoDetailsByPayment() {
        router.navigateTo(DetailsByPaymentScreen())
    }

    fun gotoDetailsByTariff() {
        router.navigateTo(DetailsByTariffScreen())
    }

}

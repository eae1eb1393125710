/*
 * Drives the debt screen with two independent Rx requests, one loading debts and one paying a
 * chosen debt, each kept in its own field. Every result is passed to the view only through
 * ifViewAttached, so nothing is delivered when no view is attached. destroy releases both
 * subscriptions.
 */
package ru.zenrodor.velorent.ui.profile.debt

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.terrakok.cicerone.Router

class DebtPaymentPresenter(private val router: Router, private val repository: PaymentRepository) : MvpBasePresenter<DebtPaymentView>() {

    private var load: Disposable? = null
    private var update: Disposable? = null

    override fun destroy() {
        super.destroy()
        // Whatever unsubscribe returns is stored back into each field.
        load = load?.unsubscribe()
        update = update?.unsubscribe()
    }

    fun loadData() {
        // The spinner is shown before the request starts, and each outcome, success or error,
        // turns it off again.
        ifViewAttached { it.showProgress(true) }
        load = repository.getClientDebt()
            .makeBackground()
            .subscribe(
                { debts ->
                    ifViewAttached {
                        it.showData(debts)
                        it.showProgress(false)
                    }
                },
                { error ->
                    ifViewAttached {
                        it.showProgress(false)
                        it.showError(error)
                    }
                }
            )
    }

    fun updateData(debt: DebtDTO) {
        // A null amount is treated as 0.0, so a debt of null, 0.0 or -5.0 returns here without a
        // request, spinner or message.
        val sumPay = debt.debt ?: 0.0
        if (sumPay <= 0) return
        ifViewAttached { it.showProgress(true) }
        // The full amount of the chosen debt is sent; the shown code offers no way to pay part of
        // it.
        update = repository.updateClientDebt(sumPay)
            .makeBackground()
            .subscribe(
                {
                    ifViewAttached {
                        it.showProgress(false)
                        it.payedSuccess()
                    }
                },
                { error ->
                    ifViewAttached {
                        it.showProgress(false)
                        it.showError(error)
                    }
                }
            )
    }

    fun backPressed(): Boolean {
        router.exit()
        // Returning true tells the caller that the back action was handled here.
        return true
    }
}

/*
 * Loads the client's advances from the repository through makeBackground and reports progress,
 * then data or error, to the view only while one is attached. The subscription is kept so destroy
 * can dispose of it, and backPressed leaves the screen through the router.
 */
package ru.zenrodor.velorent.ui.profile.advance

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.disposables.Disposable

import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.terrakok.cicerone.Router

class AdvancePaymentPresenter(private val router: Router, private val repository: PaymentRepository) : MvpBasePresenter<AdvancePaymentView>() {
    private var disposable: Disposable? = null

    fun loadData() {
        ifViewAttached { it.showProgress(true) }
        // Each call overwrites the stored subscription, so only the latest one is released in
        // destroy.
        disposable =  repository.getClientAdvance().makeBackground()
                .subscribe({ list ->
                    ifViewAttached {
                        it.showProgress(false)
                        it.showData(list)
                    }
                }, { error ->
                    ifViewAttached {
                        it.showProgress(false)
                        it.showError(error)
                    }
                })

    }

    override fun destroy() {
        super.destroy()
        disposable = disposable?.unsubscribe()
    }

    fun backPressed(): Boolean {
        router.exit()
        return true
    }
}

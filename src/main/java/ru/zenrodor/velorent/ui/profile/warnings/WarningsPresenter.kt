/*
 * Loads the user's warnings through UserInteractor and shows them on a WarningsView, then turns a
 * tapped warning into a navigation call. On success or error, finalizeAsync runs first and the
 * outcome is handled after it. The disposable field is shared by loadWarnings, finalizeAsync and
 * destroy.
 */
package ru.zenrodor.velorent.ui.profile.warnings

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable
import ru.zenrodor.velorent.core.data.remote.Warning
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.terrakok.cicerone.Router

class WarningsPresenter(
    private val router: Router,
    private val userInteractor: UserInteractor
) : MvpBasePresenter<WarningsView>() {

    /**
     * Items build up across loads and the whole list is passed to showWarnings each time, so a
     * load without forceRefresh adds its page after the items already held.
     */
    private val warnings = mutableListOf<Warning>()
    private var disposable: Disposable? = null

    private val pageSize = 20

    /**
     * Always requests page 1 of pageSize (20) items; forceRefresh only decides whether earlier
     * items are dropped first.
     */
    fun loadWarnings(forceRefresh: Boolean) {
        if (forceRefresh) {
            warnings.clear()
        }
        ifViewAttached { view -> view.showProgress(true) }
        disposable = userInteractor.getWarnings(1, pageSize)
            .makeBackground()
            .subscribe(
                { response ->
                    finalizeAsync()
                    response?.data?.let { showLoadedWarnings(it) }
                },
                { e ->
                    finalizeAsync()
                    ifViewAttached { it.showError(e) }
                }
            )

    }

    private fun showLoadedWarnings(result: List<Warning>) {
        result.forEach { warnings.add(it) }
        ifViewAttached {
            it.showWarnings(warnings)
        }
    }

    /**
     * Because it runs before the response is checked, progress is turned off even when the
     * response or its data is null.
     */
    private fun finalizeAsync() {
        ifViewAttached { view ->
            view.hideWarningLine()
            view.showProgress(false)
        }
        disposable?.let { it.unsubscribe() }
    }

    fun onWarningClick(warning: Warning) {
        // A type matching none of the five constants does nothing; cardExpired and noDefaultCard
        // both lead to the payment list.
        when (warning.type) {
            ACCOUNT_BANNED -> ifViewAttached { it.navigateToOperator() }
            CARD_EXPIRED -> ifViewAttached { it.navigateToPaymentList() }
            ACCOUNT_HAS_DEBT -> ifViewAttached { it.navigateToDebt() }
            NO_DEFAULT_CARD -> ifViewAttached { it.navigateToPaymentList() }
            ACCOUNT_NOT_VERIFIED -> ifViewAttached { it.navigateToConfirmation() }
        }
    }

    override fun destroy() {
        super.destroy()
        disposable?.unsubscribe()
        disposable = null
    }

    /**
     * Returns true after router.exit() to report the back press as handled.
     */
    fun backPressed(): Boolean {
        router.exit()
        return true
    }

    companion object {
        private const val ACCOUNT_BANNED = "banned"
        private const val CARD_EXPIRED = "cardExpired"
        private const val ACCOUNT_HAS_DEBT = "debt"
        private const val NO_DEFAULT_CARD = "noDefaultCard"
        private const val ACCOUNT_NOT_VERIFIED = "notTrusted"
    }
}

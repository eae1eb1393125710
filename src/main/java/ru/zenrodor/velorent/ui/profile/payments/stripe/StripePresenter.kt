/*
 * Fetches a start URL for card registration from the payment repository, tells the view to open
 * it, and then interprets page URLs coming back from the view's web page as a success or a cancel
 * result. When a URL lies under STRIPE_API_URL, its text is searched for the cancel or success
 * marker, and the outcome reaches the view only through notifyUser. Subscriptions are collected in
 * one CompositeDisposable, which is released in destroy.
 */
package ru.zenrodor.velorent.ui.profile.payments.stripe

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.terrakok.cicerone.Router

class StripePresenter(private val router: Router, private val paymentRepository: PaymentRepository) : MvpBasePresenter<StripeView>() {


    private var disposables = CompositeDisposable()


    fun loadUrl() {
        disposables.add(paymentRepository.getStripeStartUrl().makeBackground().subscribe({ url ->
            ifViewAttached {
                // A blank URL is handled the same way as a failed request, so the view shows one
                // error for both cases.
                if (url.isNotBlank()) {
                    it.openUrl(url)
                } else {
                    it.showGetURLError()
                }

            }
        }, {
            ifViewAttached { view ->
                view.showGetURLError()
            }
        }))
    }

    /**
     * Returns true only for a cancel URL under the base. Any other URL under the base reports
     * success but still returns false. For example, the base followed by "pay/Error" lower-cases
     * to contain "error", so it calls registerDone(false) and returns true.
     */
    fun processInternalUrl(url: String): Boolean {
        if (url.contains(STRIPE_API_URL)) {
            if (url.toLowerCase(Locale.ROOT).contains(STRIPE_RESULT_CANCEL)) {
                registerDone(false)
                return true
            }

            registerDone(true)
        }
        return false
    }

    fun clickCancelDialogButton() {
        registerDone(false)
    }

    /**
     * Progress is hidden on every finished page, even when url is null. Success is checked before
     * cancel, so a URL that contains both markers counts as success.
     */
    fun pageLoaded(url: String?) {
        ifViewAttached { it.showProgress(false) }
        if (url != null) {

            if (url.contains(STRIPE_API_URL)) {
                if (url.toLowerCase().contains(STRIPE_RESULT_CODE)) {
                    registerDone(true)
                } else if (url.toLowerCase().contains(STRIPE_RESULT_CANCEL)) {
                    registerDone(false)
                } else Log.e("StripeRegister", "Unknown result : $url")
            }
        }
    }

    /**
     * Does nothing if no view is attached, so a result that arrives after detach is lost.
     */
    private fun registerDone(success: Boolean) {
        ifViewAttached { view ->
            view.notifyUser(success)
        }
    }

    fun backPressed(): Boolean {
        router.exit()
        return true
    }


    companion object {
        const val STRIPE_API_URL = "https://stripe.rental-service.example/"
        const val STRIPE_RESULT_CANCEL = "error"
        const val STRIPE_RESULT_CODE = "success"

    }

    override fun destroy() {
        super.destroy()
        disposables.dispose()
    }
}

/*
 * Drives the NetPay WebView screen. It fetches the start URL from PaymentRepository and watches
 * loaded URLs for the payment result path. It leaves the screen through the router when that path
 * appears, on dialog cancel or on back. Subscriptions are held in one CompositeDisposable that
 * destroy disposes.
 */
package ru.zenrodor.velorent.ui.profile.payments.netpay

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.disposables.CompositeDisposable

import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.terrakok.cicerone.Router

class NetPayPresenter(private val router: Router,
                      private val paymentRepository: PaymentRepository)
    : MvpBasePresenter<NetPayView>() {

    companion object {
        const val NETPAY_RESULT_DONE = "billingService/paypageresult"
    }

    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A blank URL is handled like a failed request, so in either case the view shows the retry
     * dialog. Nothing is shown if no view is attached.
     */
    fun loadUrl() {
        disposables.add(
                paymentRepository.getNetPayStartUrl().makeBackground()
                        .subscribe({ url ->
                            ifViewAttached {
                                if (url.isNotBlank()) {
                                    it.openUrl(url)
                                } else {
                                    it.showGetUrlError()
                                }

                            }

                        }, { t: Throwable ->
                            ifViewAttached {
                                it.showGetUrlError()
                            }

                        })
        )

    }



    fun processInternalUrl(url: String): Boolean {
        // The match is case-insensitive and may sit anywhere in the URL, so
        // ".../BillingService/PayPageResult?id=1" returns true and exits the screen.
        if (url.contains(NETPAY_RESULT_DONE, true)) {
            registerDone()
            return true
        }
        return false
    }

    fun clickCancelDialogButton() {
        registerDone()
    }

    fun pageLoaded(url: String?) {
        ifViewAttached { it.showProgress(false) }
        // Checked here too because the WebView does not pass every load through
        // shouldOverrideUrlLoading, for example a URL opened with loadUrl.
        if (url?.contains(NETPAY_RESULT_DONE, true) == true) {
            registerDone()
        }
    }

    private fun registerDone() {
        router.exit()
    }


    fun backPressed(): Boolean {
        router.exit()
        return true
    }

    override fun destroy() {
        super.destroy()
        disposables.dispose()
    }
}

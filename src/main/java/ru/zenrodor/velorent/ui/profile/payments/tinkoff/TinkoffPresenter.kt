/*
 * Runs a web payment page and reports its outcome to the view. loadUrl fetches the start URL and
 * either hands it to the view to open or shows an error. As the page navigates, processInternalUrl
 * and pageLoaded look only at URLs containing TINKOFF_API_URL and send success or failure through
 * registerDone. The pending request is kept in a CompositeDisposable that destroy disposes.
 */
package ru.zenrodor.velorent.ui.profile.payments.tinkoff

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.terrakok.cicerone.Router

class TinkoffPresenter(private val router: Router,
                       private val paymentRepository: PaymentRepository) : MvpBasePresenter<TinkoffView>() {

    /**
     * Holds the loadUrl subscription; once destroy disposes it, RxJava disposes anything added
     * later straight away.
     */
    private var disposables = CompositeDisposable()

    fun loadUrl() {

        disposables.add(paymentRepository.getTinkoffStartUrl()
                .makeBackground()
                .subscribe(
                        { url ->
                            ifViewAttached {

                                // A blank URL counts as a failed request: "  " shows the error
                                // instead of opening a page.
                                if (url.isNotBlank()) {
                                    it.openUrl(url)
                                } else {
                                    it.showGetURLError()
                                }
                            }

                        },
                        {
                            ifViewAttached {
                                it.showGetURLError()
                            }
                        }
                )
        )
    }

    // Returns true only when the payment page reports an error
    fun processInternalUrl(url: String): Boolean {
        if (url.contains(TINKOFF_API_URL)) {
            // The match ignores case through Locale.ROOT. Any API URL without "error" counts as
            // success even without "success", and still returns false. For example,
            // TINKOFF_API_URL + "?s=ok" calls registerDone(true) and returns false.
            if (url.toLowerCase(Locale.ROOT).contains(TINKOFF_RESULT_CANCEL)) {
                registerDone(false)
                return true
            } else {
                registerDone(true)
            }

        }

        return false

    }

    fun clickCancelDialogButton() {
        registerDone(false)
    }


    /**
     * Progress is hidden on every load. "success" is checked before "error", so a URL containing
     * both reports success.
     */
    fun pageLoaded(url: String?) {
        ifViewAttached {
            it.showProgress(false)
        }
        url?.let {
            if (it.contains(TINKOFF_API_URL)) {
                when {
                    it.toLowerCase().contains(TINKOFF_RESULT_CODE) -> {
                        registerDone(true)
                    }
                    it.toLowerCase().contains(TINKOFF_RESULT_CANCEL) -> {
                        registerDone(false)
                    }
                    else -> Log.e("TinkoffRegister", "Unknown result : $url")
                }
            }
        }

    }

    /**
     * This is the only path to notifyUser, and it does nothing while the view is detached.
     */
    private fun registerDone(success: Boolean) {
        ifViewAttached {
            it.notifyUser(success)
        }
    }

    /**
     * This always exits through the router and marks the back press as handled.
     */
    fun backPressed(): Boolean {
        router.exit()
        return true
    }


    override fun destroy() {
        super.destroy()
        // Disposing after super.destroy cancels a loadUrl request that is still pending.
        disposables.dispose()
    }

    companion object {
        const val TINKOFF_RESULT_CODE = "success"
        const val TINKOFF_RESULT_CANCEL = "error"
        const val TINKOFF_API_URL = "https://pay.bikeshare.example/"
    }

}

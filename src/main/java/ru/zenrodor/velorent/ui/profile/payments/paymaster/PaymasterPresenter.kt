/*
 * Drives the payment web flow: it fetches the start URL from PaymentRepository and has the view
 * open it or show an error. It then watches the URLs the WebView navigates to. A URL under
 * PAYMASTER_API_URL is either a cancel, which exits at once, or a result whose code and path state
 * are sent to the repository before exiting. Finished pages are checked for the same callbacks.
 * All repository calls go into one CompositeDisposable that destroy disposes.
 */
package ru.zenrodor.velorent.ui.profile.payments.paymaster

import android.net.Uri
import android.util.Log

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.terrakok.cicerone.Router

class PaymasterPresenter(
    private val router: Router,
    private val paymentRepository: PaymentRepository
) : MvpBasePresenter<PaymasterView>() {

    /**
     * Once destroy has disposed it, RxJava disposes anything added later straight away.
     */
    private var disposables = CompositeDisposable()
    /**
     * A blank URL and a failed request both lead to showGetURLError. Results are dropped if no
     * view is attached.
     */
    fun loadUrl() {
        disposables.add(

            paymentRepository.getPaymasterStartUrl()
                .makeBackground()
                .subscribe({ url ->
                    ifViewAttached { view ->
                        if (url.isNotBlank()) {
                            view.openUrl(url)
                        } else {
                            view.showGetURLError()
                        }
                    }
                }, {
                    ifViewAttached {
                        it.showGetURLError()
                    }
                })
        )
    }

    /**
     * Returns true when the URL has been handled here and the WebView must not load it. Example:
     * .../api/client/paymaster/result/abc?code=1 yields state abc and code 1.
     */
    fun processInternalUrl(url: String): Boolean {
        return if (url.contains(PAYMASTER_API_URL)) {
            if (url.toLowerCase(Locale.ROOT).contains(PAYMASTER_RESULT_CANCEL)) {
                registerDone(false)
                true
            } else {
                // A missing code is sent to the repository as an empty string.
                val code = Uri.parse(url).getQueryParameter(KEY_CODE)
                // Uses the fifth path segment as state; a URL with fewer than five segments is left
                // for the WebView to load.
                val state = Uri.parse(url).pathSegments.getOrNull(4) ?: return false
                // The screen is exited only after the repository answers, whether the call
                // succeeds or fails. The return value is true right away.
                disposables.add(

                    paymentRepository.getPaymasterResult(state, code.orEmpty())
                        .makeBackground()
                        .subscribe({
                            registerDone(true)
                        }, { e ->
                            e?.apply {
                                registerDone(false)
                            }
                        })
                )
                true
            }
        } else {
            false
        }
    }

    fun clickCancelDialogButton() {
        registerDone(false)
    }

    /**
     * Hides the progress bar for every finished page, even when the URL is null.
     */
    fun pageLoaded(url: String?) {
        ifViewAttached { view ->
            view.showProgress(false)

        }

        if (url == null) {
            return
        }


        // The code callback is checked before cancel. Example:
        // .../api/client/paymaster/auth_callback?code=xyz leads to registerDone(true).
        if (url.contains(PAYMASTER_API_URL)) {
            when {
                url.toLowerCase().contains(PAYMASTER_RESULT_CODE) ->
                    registerDone(true)

                url.toLowerCase().contains(PAYMASTER_RESULT_CANCEL) -> registerDone(false)
                else -> Log.e("PaymasterRegister", "Unknown result : $url")
            }
        }

    }


    /**
     * Both outcomes leave the screen through router.exit.
     */
    private fun registerDone(success: Boolean) {


        router.exit()
    }

    fun backPressed(): Boolean {
        router.exit()
        return true
    }

    /**
     * Matched as substrings. The callback constants are lowercase because they are compared with
     * lowercased URLs.
     */
    companion object {
        const val KEY_CODE = "code"
        const val PAYMASTER_RESULT_CODE = "auth_callback?code="
        const val PAYMASTER_RESULT_CANCEL = "auth_callback?result=cancel"
        const val PAYMASTER_API_URL = "api/client/paymaster"
    }

    override fun destroy() {
        super.destroy()
        disposables.dispose()

    }
}

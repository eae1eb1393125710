/*
 * Decides when the web payment screen should close, and turns page-finished events into view
 * updates.
 */
package ru.zenrodor.velorent.ui.profile.payments.sevstar

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import ru.terrakok.cicerone.Router

class WebPaymentPresenter(private val router: Router) : MvpBasePresenter<WebPaymentView>() {

    /**
     * Plain substring match anywhere in the URL, query text included. A match exits through the
     * router and returns true, so the WebView skips loading.
     */
    fun processInternalUrl(url: String): Boolean {
        return when {
            url.contains("stat.sevstar.net") || url.contains("my.sevstar.net") -> {
                router.exit()
                true
            }
            else -> false
        }
    }

    fun onPageFinished(url: String?) {
        ifViewAttached {
            it.showProgress(false)
            it.showContent()
        }
    }

    fun backPressed(): Boolean {
        router.exit()
        return true
    }
}

/*
 * Shows a payment page in a WebView and reports the payment outcome through the StripeView
 * callbacks. onCreate injects dependencies and updates the security provider through Google Play
 * services. onViewCreated configures the WebView and then calls presenter.loadUrl. Every
 * navigation is passed to the presenter, but the WebView still loads it. On success, notifyUser
 * shows a blocking modal and opens ProfileActivity after a two-second timer held in
 * redirectDisposable. On failure, it shows a toast and exits.
 */
package ru.zenrodor.velorent.ui.profile.payments.stripe

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class StripeFragment : BaseMvpFragment<StripeView, StripePresenter>(), StripeView {
    override fun getFragmentTag(): String = FRAGMENT_TAG

    @Inject lateinit var router: Router

    @Inject lateinit var stripeRepository: PaymentRepository

    /**
     * Holds the current non-cancelable progress modal. It is replaced only in showProgressModal
     * and dismissed through hideProgressModal.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Pending two-second redirect started by notifyUser. It is disposed on destroy and before any
     * new timer, so at most one redirect is waiting.
     */
    private var redirectDisposable: Disposable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels a pending redirect so it cannot start ProfileActivity after this fragment is
        // destroyed.
        redirectDisposable?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and stripeRepository are set by the time
        // createPresenter passes them on.
        ComponentHolder.applicationComponents(requireContext()).plus(PaymentActivityModule()).inject(this)
        super.onCreate(savedInstanceState)
        try {
            // Updates the security provider from Google Play services, synchronously on the
            // calling thread. Either failure is only printed, so the screen still opens with the
            // existing provider.
            ProviderInstaller.installIfNeeded(context?.applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_stripe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) activity?.title = getString(R.string.stripe)

        // Each overload sends the URL to the presenter, discards the result and returns false.
        // Every URL, matched or not, therefore still loads in the WebView.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.takeIf { it.isNotBlank() }
                    ?.let { presenter.processInternalUrl(it) }
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.let {
                    presenter.processInternalUrl(it.url.toString())
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter.pageLoaded(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress(true)
            }
        }
        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
        }
        // Clears remembered SSL error decisions. The scale of 95 is in percent.
        requireView().findViewById<WebView>(R.id.webView).apply {
            clearSslPreferences()
            setInitialScale(95)

        }

        // Runs last, so the client and settings above are in place before the first page is
        // requested.
        presenter.loadUrl()
    }

    override fun createPresenter(): StripePresenter {
        return StripePresenter(router, stripeRepository)
    }

    override fun openUrl(url: String) {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun showProgress(show: Boolean) {
        activity?.findViewById<ProgressBar>(R.id.toolbar_progress)
            ?.let { if (show) it.show() else it.hide() }
    }


    /**
     * Without an activity, nothing is shown. OK retries presenter.loadUrl and Cancel defers to the
     * presenter. This dialog is not stored in alertDialog, so hideProgressModal never dismisses
     * it.
     */
    override fun showGetURLError() {
        if (activity != null)
            AlertDialog.Builder(activity!!, R.style.VeloDialogTheme)
                .setMessage(getString(R.string.cannot_open_webmaster))
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                        presenter.loadUrl()
                    }
                })
                .setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                        presenter.clickCancelDialogButton()
                    }
                })
                .create()
                .show()

    }


    /**
     * On success, stopLoading halts the current page before the modal appears. Two seconds later
     * the timer dismisses the modal and opens ProfileActivity with SCREEN_ID set to
     * PAYMENT_SYSTEMS_SCREEN. On failure, a fixed Russian toast is shown and the router leaves
     * this screen.
     */
    override fun notifyUser(success: Boolean) {
        if (success) {
            requireView().findViewById<WebView>(R.id.webView).stopLoading()
            showProgressModal()
            // Disposing first means a second success call restarts the two-second wait instead of
            // queueing two redirects.
            redirectDisposable?.dispose()
            redirectDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe {
                    hideProgressModal()
                    startActivity(Intent(activity, ProfileActivity::class.java).apply {
                        putExtra("SCREEN_ID", "PAYMENT_SYSTEMS_SCREEN")
                    })
                }
        } else {
            activity?.showToast("Произошла ошибка, попробуйте позже")
            router.exit()
        }

    }

    /**
     * Always consumes back. Pages in the WebView history are stepped back one at a time, and only
     * an empty history hands the event to the presenter.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().findViewById<WebView>(R.id.webView).canGoBack()) requireView().findViewById<WebView>(R.id.webView).goBack()
        else presenter.backPressed()
        return true

    }

    fun hideProgressModal() {
        alertDialog?.dismiss()
    }

    /**
     * Dismisses any earlier modal first, so alertDialog holds the only one. With no activity,
     * alertDialog stays null and nothing shows. Because the modal is not cancelable, back cannot
     * close it before the redirect.
     */
    fun showProgressModal() {
        hideProgressModal()
        alertDialog = activity?.let {
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                .setMessage(R.string.payment_progress)
                .setCancelable(false)
                .create()
        }
        alertDialog?.show()

    }

    companion object {
        internal val FRAGMENT_TAG = StripeFragment::class.java.name

        /**
         * Takes no arguments. Unlike the web payment screen, the page address is left to the
         * presenter.
         */
        fun getInstance(): StripeFragment {
            return StripeFragment()
        }

    }
}
